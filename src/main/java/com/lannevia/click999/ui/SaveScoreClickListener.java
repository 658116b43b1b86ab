/*
 * Saves a finished round's time under the entered name when the record dialog's OK is pressed. The
 * level id comes from getLevel at click time, and the top-10 list read back afterwards is only
 * logged.
 */
package com.lannevia.click999.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.a.a.log.DebugLog;
import com.lannevia.score.HighscoreCategory;
import com.lannevia.score.ScoreRecord;

import java.util.List;

final class SaveScoreClickListener
  implements DialogInterface.OnClickListener
{
  private final EditText nameField;
  private GameFragment game;

  SaveScoreClickListener(GameFragment game, EditText nameField)
  {
    this.game = game;
    this.nameField = nameField;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    HighscoreCategory level = this.game.getLevel();
    String userName = this.nameField.getText().toString();
    DebugLog.debug("GameFragment", "userName=" + userName);

    ScoreRecord st = new ScoreRecord();
    // elapsedMillis is converted to seconds; for example, 12345 ms is stored as 12.345, the figure
    // the dialog title showed.
    st.setTimeUsed(this.game.elapsedMillis / 1000.0D);
    st.setUserName(userName);
    this.game.scoreStore.saveScore(level.id, st);
    // Reading the list back only serves the debug log below and does not change the save.
    List top = this.game.scoreStore.getScores(level.id, 10);
    DebugLog.debug("GameFragment", "getTopN size=" + top.size());
    for (ScoreRecord st2 : (List<ScoreRecord>)top)
      DebugLog.debug("GameFragment", "st=" + st2.getId() + ", timeUsed=" + st2.getTimeUsed() + ", userName=" + st2.getUserName());
  }
}
