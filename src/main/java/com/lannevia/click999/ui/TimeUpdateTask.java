/*
 * Refreshes elapsedMillis and the time label on the UI thread, only while playing; for example,
 * 12345 ms shows as 12.345.
 */
package com.lannevia.click999.ui;

final class TimeUpdateTask
  implements Runnable
{
  private GameFragment game;

  TimeUpdateTask(GameFragment game)
  {
    this.game = game;
  }

  @Override
  public final void run()
  {
    if (this.game.playing) {
      this.game.elapsedMillis = (System.currentTimeMillis() - this.game.startTime);
      this.game.timeText.setText(String.format("%.3f", this.game.elapsedMillis / 1000.0D));
    }
  }
}
