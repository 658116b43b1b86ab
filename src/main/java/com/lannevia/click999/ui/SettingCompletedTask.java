/*
 * Runs on the UI thread after a successful settings load. It shows the forced-update dialog if
 * required, else the optional one when a newer version exists, else nothing.
 */
package com.lannevia.click999.ui;

import com.a.a.settings.SettingData;
import com.lannevia.click999.update.UpdateManager;

final class SettingCompletedTask
  implements Runnable
{
  private final SettingData result;
  private MainFragment owner;

  SettingCompletedTask(MainFragment mainFragment, SettingData result)
  {
    this.owner = mainFragment;
    this.result = result;
  }

  @Override
  public final void run()
  {
    if (this.result.isForceUpdate())
    {
      this.owner.updateManager.showForceUpdateDialog();
    }
    else if (this.result.hasNewVersion())
    {
      this.owner.updateManager.showNotifyUpdateDialog();
    }
  }
}
