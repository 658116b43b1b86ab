package com.lannevia.click999.ui;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask
{
  private GameFragment game;

  GameTimerTask(GameFragment game)
  {
    this.game = game;
  }

  @Override
  public final void run()
  {
    // Runs on the timer thread; UI updates are posted, and only while the page is added.
    if (this.game.isAdded()) {
      this.game.getActivity().runOnUiThread(new TimeUpdateTask(this.game));
    }
  }
}
