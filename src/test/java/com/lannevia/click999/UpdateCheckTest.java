/*
 * Starts the main menu against a local server that serves chosen min_version and latest_version
 * values, and checks the update dialog that results. When min_version is above the app, the
 * forced-update message appears; both buttons finish the activity, but only the positive one opens
 * the store. When only latest_version is above the app, the notify message appears; the negative
 * button just dismisses it, and the positive one opens the store and finishes.
 */
package com.lannevia.click999;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lannevia.click999.activity.MainActivity;
import com.lannevia.stub.SettingServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshProcess();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the fixed port for the next test's server.
        server.stop(0);
    }

    private void serve(String min, String latest) throws Exception {
        // Each call writes a fresh temp file, e.g.
        // {"min_version":"1.0.1","latest_version":"1.0.1"}. The values go in without escaping, so
        // they must be plain version strings.
        File json = File.createTempFile("settings", ".json");
        Files.write(json.toPath(), ("{\"min_version\":\"" + min + "\",\"latest_version\":\"" + latest + "\"}").getBytes());
        server = SettingServer.start(json);
    }

    /** Starts the main menu and answers the update dialog it shows with the given button. */
    private MainActivity answer(int message, int button) throws Exception {
        // Resetting first means the wait below can only see a dialog from this start, not one left
        // over from an earlier call in the same test.
        ShadowAlertDialog.reset();
        MainActivity main = AppTestSupport.startMain();
        // The dialog depends on the settings reply, which may not have arrived when startMain
        // returns, so the looper is polled for up to five seconds.
        assertTrue(AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Compared as strings because getMessage returns a CharSequence.
        assertEquals(main.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        AppTestSupport.idle();
        return main;
    }

    private static void assertOpenedStore(MainActivity main) {
        assertEquals("market://details?id=com.lannevia.click999", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void minVersionAboveTheAppForcesTheUpdate() throws Exception {
        serve("1.0.1", "1.0.1");
        // A min_version of 1.0.1 is above the app's 1.0.0, the version the options screen shows. A
        // second activity is then started to try the other button.
        MainActivity main = answer(R.string.dynamicconfig_forceupdate_message, AlertDialog.BUTTON_POSITIVE);
        assertOpenedStore(main);
        assertTrue(main.isFinishing());

        main = answer(R.string.dynamicconfig_forceupdate_message, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void latestVersionAboveTheAppNotifies() throws Exception {
        // A min_version of 1.0.0 equals the app, so nothing is forced, but a latest_version of
        // 1.1.0 is above it.
        serve("1.0.0", "1.1.0");
        MainActivity main = answer(R.string.dynamicconfig_notifyupdate_message, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        // The dismissed dialog must actually be gone, not just left open.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        main = answer(R.string.dynamicconfig_notifyupdate_message, AlertDialog.BUTTON_POSITIVE);
        assertOpenedStore(main);
        assertTrue(main.isFinishing());
    }
}
