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
    // -1 is DialogInterface.BUTTON_POSITIVE; any other button closes the dialog without finishing.
    if (which == -1)
    {
      this.owner.updateManager.openStore();

      this.owner.getActivity().finish();
    }
  }
}
