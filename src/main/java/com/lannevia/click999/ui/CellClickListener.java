/*
 * Handles taps on board cells by comparing the cell's stored index with the game's
 * nextNumberIndex. A correct tap moves the game forward. At index 0 it starts the clock. At the
 * last index it ends play, shows the reset button and may ask for a record name. In both cases it
 * then refills the tapped cell and updates the next-number label. Any other tap only plays the
 * error sound. Both paths replace the game's single MediaPlayer under soundLock.
 */
package com.lannevia.click999.ui;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import com.a.a.log.DebugLog;
import com.a.a.tracking.GaTrackingManager;
import com.a.a.util.AppUtilities;
import com.lannevia.click999.R;
import com.lannevia.score.HighscoreCategory;
import com.lannevia.score.ScoreManager;

final class CellClickListener
  implements View.OnClickListener
{
  private GameFragment game;

  CellClickListener(GameFragment game)
  {
    this.game = game;
  }
  @Override
  public final void onClick(View view) {
    // Each cell button carries its Cell as a tag, set in GameFragment.initUi.
    Cell cell = (Cell)view.getTag();
    // cell.number is a position in game.numbers, not the shown value, and blank cells hold -1, so
    // only the cell showing the next value in sorted order matches.
    if (cell.number == this.game.nextNumberIndex) {
      DebugLog.debug("GameFragment", "cell.btn.onClick; correct; nextNumberI=" + this.game.nextNumberIndex);

      // With 49 numbers, the tap on index 48 finishes the round.
      if (this.game.nextNumberIndex == this.game.numbers.size() - 1)
      {
        // Clearing playing freezes elapsedMillis at its last timer tick, because TimeUpdateTask
        // only updates while playing is true.
        this.game.playing = false;
        this.game.resetButton.setVisibility(View.VISIBLE);

        HighscoreCategory level = this.game.getLevel();

        // The finish time must rank within the top 10 for this level, the same count
        // SaveScoreClickListener reads back.
        if (this.game.scoreStore.isTopTime(level.id, this.game.getElapsedSeconds(), 10)) {
          View dialog = this.game.inflater.inflate(R.layout.dialog_input, null);
          EditText et = (EditText)dialog.findViewById(R.id.etInput);
          et.setText(ScoreManager.getLastUsername());
          AlertDialog.Builder builder = new AlertDialog.Builder(this.game.inflater.getContext());
          // The title shows the same seconds the save stores; for example, 12345 ms shows as
          // 12.345s.
          builder.setTitle("New Record: " + this.game.elapsedMillis / 1000.0D + "s");
          builder.setMessage("What's your name?");
          builder.setView(dialog);
          // Only the OK button stores the score.
          builder.setPositiveButton("OK", new SaveScoreClickListener(this.game, et));
          builder.show();
        }

        GaTrackingManager.trackEvent("GAME", "FLOW", "FINISH");
        GaTrackingManager.trackEvent("GAME", "FINISH_TIME", String.valueOf(this.game.getElapsedSeconds()));
      }
      else if (this.game.nextNumberIndex == 0)
      {
        // The clock starts on the first correct tap, not when the board appears.
        this.game.startTime = System.currentTimeMillis();
        this.game.playing = true;
        GaTrackingManager.trackEvent("GAME", "FLOW", "START");
      }
      // The counter advances before refilling, because assignCell places or picks indices at or
      // after nextNumberIndex.
      this.game.nextNumberIndex += 1;
      this.game.assignCell(cell);
      this.game.updateNextNumber();

      if (this.game.settings.isEnableSound())
        synchronized (this.game.soundLock)
        {
          try
          {
            if (this.game.player != null)
            {
              // Releasing the old player first keeps one MediaPlayer at a time, so a quick second
              // tap cuts off the earlier sound.
              this.game.player.release();
            }
            this.game.player = MediaPlayer.create(AppUtilities.getApplicationContext(), R.raw.blop);
            this.game.player.start();
          } catch (Exception e) {
            DebugLog.error("GameFragment", "playSound Exception; " + e.toString());
          }
        }
    }
    else
    {
      // A wrong tap changes no game state; it only plays the error sound.
      if (this.game.settings.isEnableSound())
        synchronized (this.game.soundLock) {
          try {
            if (this.game.player != null) {
              this.game.player.release();
            }
            this.game.player = MediaPlayer.create(AppUtilities.getApplicationContext(), R.raw.woosh);
            this.game.player.start();
          } catch (Exception e) {
            DebugLog.error("GameFragment", "playSound Exception; " + e.toString());
          }
        }
    }
  }
}
