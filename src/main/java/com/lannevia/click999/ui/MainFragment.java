/*
 * Main menu page that binds six buttons to one shared MainClickListener and gives them a font from
 * assets. On each resume it creates a fresh UpdateManager and starts a settings check. The result
 * comes back through onSettingResult, which posts SettingCompletedTask to the UI thread to show a
 * forced or optional update dialog. The listener passed as the optional-update handler opens the
 * store and finishes only on its positive button. The one passed as the forced-update handler
 * finishes the activity on any button.
 */
package com.lannevia.click999.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.a.a.log.DebugLog;
import com.a.a.settings.SettingCallback;
import com.a.a.settings.SettingData;
import com.lannevia.click999.R;
import com.lannevia.click999.update.UpdateManager;
import com.lannevia.fragment.PageFragment;

public final class MainFragment extends PageFragment
  implements SettingCallback
{
  Button playEasyButton;
  Button playHardButton;
  Button highScoreButton;
  Button optionButton;
  Button removeAdButton;
  Button shareButton;

  /**
   * One listener serves all six buttons and tells them apart by view identity.
   */
  private View.OnClickListener clickListener = new MainClickListener(this);
  private ExitConfirmListener exitConfirmListener;
  private ExitOnConfirmListener exitOnConfirmListener;
  /**
   * This field is replaced on every resume, and SettingCompletedTask and both exit listeners read
   * it here, so they act on the latest manager.
   */
  UpdateManager updateManager;

  public MainFragment()
  {
    // Both dialog listeners are created once and reused by every update check.
    this.exitConfirmListener = new ExitConfirmListener(this);
    this.exitOnConfirmListener = new ExitOnConfirmListener(this);
  }

  @Override
  public final String getPageName()
  {
    return "MainFragment";
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.inflater = inflater;
    View rootView = inflater.inflate(R.layout.fragment_main, container, false);
    initUi(inflater, rootView);

    return rootView;
  }

  @Override
  protected final void initUi(LayoutInflater inflater, View page)
  {
    DebugLog.debug("MainFragment", "initUi");

    super.initUi(inflater, page);

    this.playEasyButton = ((Button)page.findViewById(R.id.btnPlayEasy));
    this.playHardButton = ((Button)page.findViewById(R.id.btnPlayHard));
    this.highScoreButton = ((Button)page.findViewById(R.id.btnHighScore));
    this.optionButton = ((Button)page.findViewById(R.id.btnOption));
    this.removeAdButton = ((Button)page.findViewById(R.id.btnRemoveAd));
    this.shareButton = ((Button)page.findViewById(R.id.btnShare));

    // One typeface loaded from the app's assets is shared by all six buttons.
    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic.ttf");

    this.playEasyButton.setTypeface(typeface);
    this.playHardButton.setTypeface(typeface);
    this.highScoreButton.setTypeface(typeface);
    this.optionButton.setTypeface(typeface);

    this.removeAdButton.setTypeface(typeface);
    this.shareButton.setTypeface(typeface);

    this.playEasyButton.setOnClickListener(this.clickListener);
    this.playHardButton.setOnClickListener(this.clickListener);
    this.highScoreButton.setOnClickListener(this.clickListener);
    this.optionButton.setOnClickListener(this.clickListener);
    this.removeAdButton.setOnClickListener(this.clickListener);
    this.shareButton.setOnClickListener(this.clickListener);
  }

  /**
   * Called with the settings load result, and only a successful load can lead to an update dialog.
   */
  @Override
  public final void onSettingResult(SettingData result, boolean isSuccess)
  {
    DebugLog.debug("MainFragment", "onSettingCompleted; isSuccess=" + isSuccess);

    if (isSuccess)
    {
      // The follow-up is posted to the UI thread, so the dialog code runs there whatever thread
      // delivers the result.
      getActivity().runOnUiThread(new SettingCompletedTask(this, result));
    }
    else {
      DebugLog.warn("MainFragment", "onSettingCompleted; load setting json failed.");
    }
  }

  @Override
  public final void onResume()
  {
    DebugLog.debug("MainFragment", "onResume");

    super.onResume();

    // A new manager bound to the current activity is created each time, and checkSettings stores
    // the dialog listeners before the load starts.
    this.updateManager = new UpdateManager(getActivity());
    this.updateManager.checkSettings(this, this.exitOnConfirmListener, this.exitConfirmListener);
  }

  @Override
  public final void onPause()
  {
    DebugLog.debug("MainFragment", "onPause");

    super.onPause();
  }
}
