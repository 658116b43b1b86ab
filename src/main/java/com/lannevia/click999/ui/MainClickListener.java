/*
 * Routes taps on the main menu by comparing the clicked view with MainFragment's button fields.
 * The play buttons open the game page with mode 0 or 1. The high-score and option buttons open
 * their own pages. The remove-ad button opens a store page, and the share button sends a
 * plain-text share intent. A view that matches no button is ignored, and any exception from
 * navigation or intents is logged instead of thrown.
 */
package com.lannevia.click999.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.a.a.log.DebugLog;
import com.a.a.tracking.TrackingApi;
import com.a.a.util.AppUtilities;
import com.lannevia.click999.R;
import com.lannevia.click999.activity.MainActivity;

final class MainClickListener
  implements View.OnClickListener
{
  private MainFragment owner;

  MainClickListener(MainFragment mainFragment)
  {
    this.owner = mainFragment;
  }

  @Override
  public final void onClick(View view)
  {
    DebugLog.debug("MainFragment", "onClickListener.onClick");
    try {
      // Views are matched by identity with the fields set in MainFragment.initUi.
      if (view == this.owner.playEasyButton)
      {
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "PLAY_EASY");
        // Mode 0 is passed for the easy game; the hard button below passes mode 1, which
        // GameFragment maps to the 1 to 999 range.
        MainActivity.changeFragment(MainActivity.fragmentGame, 0);
      }
      else if (view == this.owner.playHardButton)
      {
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "PLAY_HARD");
        MainActivity.changeFragment(MainActivity.fragmentGame, 1);
      }
      else if (view == this.owner.highScoreButton)
      {
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "HIGHSCORE");
        MainActivity.changeFragment(MainActivity.fragmentHighscore);
      }
      else if (view == this.owner.optionButton)
      {
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "OPTION");
        MainActivity.changeFragment(MainActivity.fragmentSetting);
      }
      else if (view == this.owner.removeAdButton)
      {
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "REMOVE_AD");
        // The store app's market scheme is tried first, and the web page is the fallback when no
        // activity handles it.
        try
        {
          this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lannevia.click999pro")));
        }
        catch (ActivityNotFoundException e)
        {
          this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lannevia.click999pro")));
        }
      }
      else
      {
        // A view that matches none of the buttons leaves without tracking or acting.
        if (view != this.owner.shareButton) return;
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "SHARE");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "A good game for you!");
        // The body text takes getPackageName() as its format argument.
        intent.putExtra(Intent.EXTRA_TEXT, this.owner.getResources().getString(R.string.share_text_body, AppUtilities.getPackageName()));

        intent.setType("text/plain");
        this.owner.startActivity(intent);
      }
    } catch (Exception e) {
      // Errors from page changes or starting activities end here, so a failed tap only logs.
      DebugLog.error("MainFragment", "onClickListener.onClick Exception; " + e.toString());
    }
  }
}
