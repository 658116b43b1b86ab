/*
 * Exercises the menu's secondary screens: the high-score pager and its confirm-before-clear
 * dialog, the sound checkbox and its effect on a game, and the intents sent by the remove-ad and
 * share buttons. Each test starts from reset statics and a new MainActivity, and click() idles the
 * looper before any assertion.
 */
package com.lannevia.click999;

import static com.lannevia.click999.AppTestSupport.click;
import static com.lannevia.click999.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lannevia.click999.activity.MainActivity;
import com.lannevia.score.ScoreManager;
import com.lannevia.score.ScoreRecord;
import com.lannevia.setting.SettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshProcess();
        main = AppTestSupport.startMain();
    }

    /** The easy level's page; the pager holds just the two levels' pages. */
    private View openEasyScores() {
        click(main, R.id.btnHighScore);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.vpHighScore);
        // Fails early if the pager has built more or fewer than the two level pages.
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < 2; i++) {
            View page = pager.getChildAt(i);
            // Pages are matched by title rather than position, so their order doesn't matter. If
            // neither title matches, null is returned and the caller fails on it.
            if (((TextView) page.findViewById(R.id.tvTitle)).getText().toString().equals("Easy (1 - 99)")) {
                return page;
            }
        }
        return null;
    }

    /**
     * Taps Clear, then the given button of the confirmation it opens. This only works if the
     * latest dialog is that confirmation.
     */
    private void answerClear(View page, int button) {
        page.findViewById(R.id.btnClear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void highScoresListTheLevelAndClearAsksFirst() {
        // A single record of 12.345 s. The row shows it as rank, name, two spaces, then the time
        // with three decimals and an s.
        ScoreRecord record = new ScoreRecord();
        record.setUserName("Bob");
        record.setTimeUsed(12.345);
        ScoreManager.getInstance().saveScore("easy", record);
        View page = openEasyScores();
        ListView list = (ListView) page.findViewById(R.id.lvHighscore);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("1. Bob  12.345s", row.getText().toString());

        // The negative answer keeps the row. The positive one empties both the adapter and the
        // stored table, so the list is refreshed from the store.
        answerClear(page, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, list.getAdapter().getCount());
        answerClear(page, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(ScoreManager.getInstance().getScores("easy", 10).isEmpty());
    }

    @Test
    public void highScoresComeBackAfterLeaving() {
        // Visiting the page once and leaving it proves that the page is rebuilt on return: a
        // record saved while away must show on the second visit.
        openEasyScores();
        click(main, R.id.btnBack);
        ScoreRecord record = new ScoreRecord();
        record.setUserName("Cy");
        record.setTimeUsed(3);
        ScoreManager.getInstance().saveScore("easy", record);
        ListView list = (ListView) openEasyScores().findViewById(R.id.lvHighscore);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void soundOptionIsSavedAndTheGameObeysIt() throws Exception {
        click(main, R.id.btnOption);
        assertEquals("Version: 1.0.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        CheckBox sound = (CheckBox) main.findViewById(R.id.cboxEnableSound);
        assertTrue(sound.isChecked());
        // Unchecking saves at once. freshProcess drops the cached SettingManager, so the false
        // value read next comes from storage, not from memory.
        sound.performClick();
        AppTestSupport.freshProcess();
        assertFalse(SettingManager.getInstance().isEnableSound());

        click(main, R.id.btnBack);
        assertNotNull(main.findViewById(R.id.btnPlayEasy));
        // A new MainActivity after the reset acts as a restart. With sound off, tapping a cell
        // must leave the game fragment's player null.
        main = AppTestSupport.startMain();
        click(main, R.id.btnPlayEasy);
        MainActivity.fragmentGame.getView().findViewById(R.id.btnCell).performClick();
        assertNull(AppTestSupport.get(MainActivity.fragmentGame, "player"));
    }

    @Test
    public void removeAdOpensThePaidAppInTheStoreOrOnTheWeb() {
        click(main, R.id.btnRemoveAd);
        // Robolectric does not check for a handler by default, so the first tap records the market
        // intent as is.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lannevia.click999pro", market.getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lannevia.click999pro"));
        // Only the web link is registered, and checkActivities makes startActivity throw
        // ActivityNotFoundException for the market link. The second tap must therefore fall back
        // to the http store page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(main.getApplication()).checkActivities(true);
        click(main, R.id.btnRemoveAd);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTextNamingThePackage() {
        click(main, R.id.btnShare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Checks only that the package name appears somewhere in the text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.lannevia.click999"));
    }
}
