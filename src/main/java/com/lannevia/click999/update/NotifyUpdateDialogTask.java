/*
 * Shows the optional-update dialog on the UI thread with both buttons wired to the manager's
 * notifyUpdateListener, so that listener decides by button what happens.
 */
package com.lannevia.click999.update;

import android.app.AlertDialog;
import android.content.Context;

import com.lannevia.click999.R;

final class NotifyUpdateDialogTask
  implements Runnable
{
  private final Context context;
  private UpdateManager owner;

  NotifyUpdateDialogTask(UpdateManager updateManager, Context context)
  {
    this.owner = updateManager;
    this.context = context;
  }

  @Override
  public final void run()
  {
    // The context was taken from the manager's weak reference before posting and may be null.
    if (this.context != null)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
      builder.setMessage(R.string.dynamicconfig_notifyupdate_message);
      builder.setPositiveButton(R.string.dynamicconfig_notifyupdate_btn_pos, this.owner.notifyUpdateListener);
      builder.setNegativeButton(R.string.dynamicconfig_notifyupdate_btn_neg, this.owner.notifyUpdateListener);
      // The dialog is not cancelable, so it can only be closed through one of its two buttons.
      builder.setCancelable(false);
      builder.show();
    }
  }
}
