/*
 * Plays rounds through real clicks and reads the game fragment's fields directly. Each cell is a
 * Button whose tag is its Cell. A Cell's number is an index into game.numbers, and the button
 * shows the value at that index, so the helpers find cells either by shown text or by index. setUp
 * gives every media source a 100 ms duration so sounds can play. Ad openings are counted from log
 * lines under the BannerManager tag.
 */
package com.lannevia.click999.ui;

import static com.lannevia.click999.AppTestSupport.click;
import static com.lannevia.click999.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannevia.click999.AppTestSupport;
import com.lannevia.click999.R;
import com.lannevia.click999.activity.MainActivity;
import com.lannevia.score.ScoreManager;
import com.lannevia.score.ScoreRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private MainActivity main;
    private GameFragment game;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshProcess();
        // Without media info for a source, ShadowMediaPlayer rejects setDataSource. This gives
        // every source a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = AppTestSupport.startMain();
        game = MainActivity.fragmentGame;
    }

    private List<Button> cells() {
        List<Button> cells = new ArrayList<Button>();
        ViewGroup board = (ViewGroup) main.findViewById(R.id.glBoard);
        for (int i = 0; i < board.getChildCount(); i++) {
            // Each board child is a cell layout, and the button is looked up inside it by id.
            cells.add((Button) board.getChildAt(i).findViewById(R.id.btnCell));
        }
        return cells;
    }

    private Button cellShowing(String text) {
        for (Button cell : cells()) {
            if (cell.getText().toString().equals(text)) {
                return cell;
            }
        }
        return null;
    }

    private Button wrongCell() {
        for (Button cell : cells()) {
            // Any cell whose index is not the one expected next.
            if (((Cell) cell.getTag()).number != game.nextNumberIndex) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Looks up by index, not by shown text: true if any cell currently holds that position of
     * numbers.
     */
    private boolean onBoard(int index) {
        for (Button cell : cells()) {
            if (((Cell) cell.getTag()).number == index) {
                return true;
            }
        }
        return false;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps every number in order as the next-number box asks, then names the record. */
    private void playToEnd(int button, String level, int max) throws Exception {
        click(main, button);
        // The dealt sequence must end at the level's maximum, 99 for easy or 999 for hard.
        assertEquals(max, game.numbers.get(game.numbers.size() - 1));
        for (int i = 0; i < game.numbers.size(); i++) {
            String next = text(R.id.tvNextNumber);
            // The box must name numbers[i], and a cell must already be showing it; otherwise
            // cellShowing returns null and the click throws.
            assertEquals(String.valueOf(game.numbers.get(i)), next);
            cellShowing(next).performClick();
            // A longer pause after the first tap, which starts the clock, makes sure elapsedMillis
            // ends above zero; later taps need only 1 ms.
            Thread.sleep(i == 0 ? 50 : 1);
            idle();
        }
        assertEquals("-", text(R.id.tvNextNumber));
        assertFalse(game.playing);
        assertTrue(game.elapsedMillis > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnReset).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("Ann");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List scores = ScoreManager.getInstance().getScores(level, 10);
        assertEquals("Ann", ((ScoreRecord) scores.get(0)).getUserName());
        assertEquals(game.elapsedMillis / 1000.0, ((ScoreRecord) scores.get(0)).getTimeUsed(), 1e-9);
        assertEquals("Ann", ScoreManager.getLastUsername());
    }

    @Test
    public void playEasyToTheEndSavesTheTime() throws Exception {
        playToEnd(R.id.btnPlayEasy, "easy", 99);
    }

    @Test
    public void playHardToTheEndSavesTheTime() throws Exception {
        playToEnd(R.id.btnPlayHard, "hard", 999);
        // A hard round must leave the easy table untouched.
        assertTrue(ScoreManager.getInstance().getScores("easy", 10).isEmpty());
    }

    @Test
    public void wrongTapChangesNothingAndRightTapPlaysSound() {
        click(main, R.id.btnPlayEasy);
        Button wrong = wrongCell();
        String shown = wrong.getText().toString();
        // A wrong tap must leave the index at 0, the clock stopped, the box at 1 and the tapped
        // cell's text unchanged.
        wrong.performClick();
        assertEquals(0, game.nextNumberIndex);
        assertFalse(game.playing);
        assertEquals("1", text(R.id.tvNextNumber));
        assertEquals(shown, wrong.getText().toString());
        assertTrue(game.player.isPlaying());
        // Only the tap on 1 advances the index and starts the clock.
        cellShowing("1").performClick();
        assertEquals(1, game.nextNumberIndex);
        assertTrue(game.playing);
    }

    @Test
    public void resetAfterARoundDealsAFreshBoardAndStepsTheAdCounter() throws Exception {
        playToEnd(R.id.btnPlayEasy, "easy", 99);
        // The reset button must keep at least its minimum height, and both it and the board must
        // end inside the window height after a round.
        int window = main.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        View reset = main.findViewById(R.id.btnReset);
        reset.getLocationInWindow(at);
        assertTrue(reset.getHeight() >= reset.getMinimumHeight() && at[1] + reset.getHeight() <= window);
        View board = main.findViewById(R.id.glBoard);
        board.getLocationInWindow(at);
        assertTrue(at[1] + board.getHeight() <= window);
        // fullScreenCounter has no accessor, so it is read by reflection; one reset must lower it
        // by exactly one.
        int counter = AppTestSupport.get(game.adManager, "fullScreenCounter");
        click(main, R.id.btnReset);
        assertEquals(0, game.nextNumberIndex);
        assertEquals("1", text(R.id.tvNextNumber));
        assertEquals("0.000", text(R.id.tvTimeUsed));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btnReset).getVisibility());
        assertNotNull(cellShowing("1"));
        assertEquals(counter - 1, (int) AppTestSupport.get(game.adManager, "fullScreenCounter"));
    }

    @Test
    public void adShowsOnTheFirstGamePageOnly() {
        // The easy game opens one ad. Going back and opening the hard game must not open another,
        // so the count stays at 1.
        click(main, R.id.btnPlayEasy);
        assertEquals(1, opened());
        main.onBackPressed();
        idle();
        click(main, R.id.btnPlayHard);
        assertEquals(1, opened());
    }

    @Test
    public void adCounterAndIntervalTakeTheCallersValues() throws Exception {
        // Starting from a counter of 2, the first trigger opens nothing. The second opens an ad
        // and restarts the counter at the interval, 3.
        game.adManager.setFullScreenInterval(3);
        game.adManager.resetCounter(2);
        game.adManager.triggerFullScreenBanner(main);
        idle();
        assertEquals(0, opened());
        game.adManager.triggerFullScreenBanner(main);
        idle();
        assertEquals(1, opened());
        assertEquals(3, (int) AppTestSupport.get(game.adManager, "fullScreenCounter"));
    }

    private static int opened() {
        int count = 0;
        // Counts log lines under BannerManager whose message is exactly onAdOpened. The ad used
        // here opens and closes as soon as show is called.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BannerManager")) {
            count += item.msg.equals("onAdOpened") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void assignCellKeepsTheNextNumberOnTheBoardAndBlanksAtTheEnd() {
        click(main, R.id.btnPlayEasy);
        Cell cell = (Cell) cellShowing("1").getTag();
        // Finds the smallest index not on the board, e.g. 12 if indices 0 to 11 are all showing.
        int missing = 1;
        while (onBoard(missing)) {
            missing++;
        }
        game.nextNumberIndex = missing;
        // With the next index off the board, assignCell must give exactly that index to the cell.
        assertTrue(game.assignCell(cell));
        assertEquals(missing, cell.number);
        // other becomes the cell with the smallest index apart from this one.
        Cell other = null;
        for (Button button : cells()) {
            Cell candidate = (Cell) button.getTag();
            if (candidate != cell && (other == null || candidate.number < other.number)) {
                other = candidate;
            }
        }
        game.nextNumberIndex = other.number;
        // When the next index is already on another cell, the reassigned cell must take a later
        // index, and its button must show numbers at that index.
        assertTrue(game.assignCell(cell));
        assertTrue(cell.number > other.number);
        assertEquals(String.valueOf(game.numbers.get(cell.number)), cell.button.getText().toString());
        // With the next index set to size - 15, assignCell must return false, set the number to -1
        // and show "-".
        game.nextNumberIndex = game.numbers.size() - 15;
        assertFalse(game.assignCell(cell));
        assertEquals(-1, cell.number);
        assertEquals("-", cell.button.getText().toString());
    }
}
