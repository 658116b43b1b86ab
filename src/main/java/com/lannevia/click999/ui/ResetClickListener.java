/*
 * Restarts the round on a reset tap, then decrements the banner manager's counter each time.
 */
package com.lannevia.click999.ui;

import android.view.View;

final class ResetClickListener
  implements View.OnClickListener
{
  private GameFragment game;

  ResetClickListener(GameFragment game)
  {
    this.game = game;
  }
  @Override
  public final void onClick(View view) {
    this.game.startGame();
    this.game.adManager.decrementCounter();
  }
}
