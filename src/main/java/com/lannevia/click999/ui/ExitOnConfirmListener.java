package com.lannevia.click999.ui;

import android.content.DialogInterface;

import com.lannevia.click999.update.UpdateManager;

final class ExitOnConfirmListener
  implements DialogInterface.OnClickListener
{
  private MainFragment owner;

  ExitOnConfirmListener(MainFragment mainFragment)
  {
    this.owner = mainFragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Only Update opens the store and finishes; any other button just closes the dialog.
    if (which == DialogInterface.BUTTON_POSITIVE)
    {
      this.owner.updateManager.openStore();

      this.owner.getActivity().finish();
    }
  }
}
