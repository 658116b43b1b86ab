package com.lannevia.click999.ui;

import android.content.DialogInterface;

import com.lannevia.click999.update.UpdateManager;

final class ExitConfirmListener
  implements DialogInterface.OnClickListener
{
  private MainFragment owner;

  ExitConfirmListener(MainFragment mainFragment)
  {
    this.owner = mainFragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Update opens the store first; the activity finishes whichever button was pressed.
    if (which == DialogInterface.BUTTON_POSITIVE)
    {
      this.owner.updateManager.openStore();
    }

    this.owner.getActivity().finish();
  }
}
