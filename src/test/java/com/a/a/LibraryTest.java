/*
 * Robolectric tests of the library's logging, file log, HTTP, network, app info, version, date,
 * display and config helpers. Each test starts from the Robolectric application with AppUtilities
 * initialised in setUp. Tests that change static state (the default time zone, DebugLog's switch,
 * CriConfig.appId) put it back so later tests are unaffected. logged scans Robolectric's captured
 * log for a tag, level and text.
 */
package com.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.a.a.config.CriConfig;
import com.a.a.log.DebugLog;
import com.a.a.log.FileLogHelper;
import com.a.a.net.NetworkUtilities;
import com.a.a.util.AppUtilities;
import com.a.a.util.DateUtils;
import com.a.a.util.DisplayUtils;
import com.a.a.util.SystemUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtilities.initAppUtils(app);
    }

    /**
     * Matches on a substring, so a test can check part of a longer message.
     */
    private static boolean logged(String tag, int level, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == level && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void debugLogWritesEachLevelUntilDisabled() {
        DebugLog.debug("T", "d1");
        DebugLog.info("T", "i1");
        DebugLog.warn("T", "w1");
        DebugLog.error("T", "e1");
        assertTrue(logged("T", Log.DEBUG, "d1") && logged("T", Log.INFO, "i1"));
        assertTrue(logged("T", Log.WARN, "w1") && logged("T", Log.ERROR, "e1"));
        // Disabled logging must drop messages and make error return 0. The finally turns logging
        // back on even when an assertion fails, since the switch is static.
        DebugLog.setEnabled(false);
        try {
            assertEquals(0, DebugLog.error("T", "e2"));
            assertFalse(logged("T", Log.ERROR, "e2"));
        } finally {
            DebugLog.setEnabled(true);
        }
    }

    @Test
    public void fileLogLinesReachTheNamedFile() throws Exception {
        // Expected path: cri/log_game_<yyyyMMdd>.txt under external storage, where "game" is the
        // name given to the write.
        File file = new File(Environment.getExternalStorageDirectory(),
                "cri/log_game_" + DateUtils.getDateString() + ".txt");
        TimeZone zone = TimeZone.getDefault();
        // The checks below run under this zone; the original zone is restored in finally so other
        // tests see it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            // warn with the name "game" returns 0 and writes its line, with the exception's stack
            // trace, to the file above; info with an empty name returns -1.
            assertEquals(0, FileLogHelper.warn("Tag", "game", "hello", new IllegalStateException("boom")));
            assertEquals(-1, FileLogHelper.info("Tag", "", "nowhere", null));
            // The write can land after the call returns, so the test polls for the file up to 50
            // times at 100 ms, then waits 200 ms more so the line is complete before reading.
            for (int i = 0; i < 50 && !file.exists(); i++) {
                Thread.sleep(100);
            }
            Thread.sleep(200);
            String text = new String(Files.readAllBytes(file.toPath()));
            // A line is tab-separated, with "W", the tag and the message in sequence, ends with
            // CRLF, and has "0" as its third field under this zone.
            assertTrue(text, text.contains("\tW\tTag\thello") && text.contains("IllegalStateException: boom"));
            assertTrue(text.endsWith("\r\n"));
            assertEquals("0", text.split("\t")[2]);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void fetchStringSendsParametersAndUserAgent() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            // Form encoding turns the space into "+" and "&" into "%26", so the request URI must
            // be /api?a=1+2&b=x%26y.
            List params = Arrays.asList(new BasicNameValuePair("a", "1 2"), new BasicNameValuePair("b", "x&y"));
            assertEquals("ok", NetworkUtilities.fetchString(server.url(), params));
            assertEquals("/api?a=1+2&b=x%26y", server.uri);
            // The User-Agent must be "0/1.0.0 (Google <model>; Android <release>)", built from
            // Robolectric's Build values.
            assertEquals("0/1.0.0 (Google " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")", server.userAgent);

            // With null params the bare URL is requested, with no "?"; reading one byte shows the
            // body starts with "o".
            InputStream in = NetworkUtilities.openStream(server.url(), null);
            assertEquals('o', in.read());
            in.close();
            assertEquals("/api", server.uri);
        }
        // Nothing in this test listens on loopback port 1, so the failed connection must give null
        // rather than throw.
        assertNull(NetworkUtilities.fetchString("http://127.0.0.1:1/none", null));
    }

    @Test
    public void hasNetworkOnlyWhenConnected() {
        // Robolectric starts with a connected active network; clearing it makes hasNetwork false.
        assertTrue(NetworkUtilities.hasNetwork());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtilities.hasNetwork());
    }

    @Test
    public void appUtilitiesReadTheAppAndKeepPreferences() {
        assertEquals("1.0.0", AppUtilities.getAppVersion());
        assertEquals("com.lannevia.click999", AppUtilities.getPackageName());
        // The default given is "true", so the first-launch key must already hold "false" after
        // initAppUtils.
        assertEquals("false", AppUtilities.getSharedPreferencesString("SHARED_PREF_KEY_APP_UTILS_IS_FIRST_LAUNCH", "true"));
        // An unknown key gives the default; after putSharedPreferences the new value reads back at
        // once.
        assertEquals("none", AppUtilities.getSharedPreferencesString("k", "none"));
        AppUtilities.putSharedPreferences("k", "v");
        assertEquals("v", AppUtilities.getSharedPreferencesString("k", "none"));
        assertTrue(AppUtilities.getDefaultPreferences() != null);
    }

    @Test
    public void versionArithmetic() {
        // Each part takes two decimal digits: 2.5.13 gives 2×10000 + 5×100 + 13 = 20513, and a
        // lone "1" counts as 1.0.0, giving 10000. Empty or non-numeric input gives 0.
        assertEquals(20513, AppUtilities.convertAppVersionToInteger("2.5.13"));
        assertEquals(10000, AppUtilities.convertAppVersionToInteger("1"));
        assertEquals(0, AppUtilities.convertAppVersionToInteger(""));
        assertEquals(0, AppUtilities.convertAppVersionToInteger("1.x"));
        // Each part is padded to two digits, so 1.2.3 gives "010203"; null gives "000000".
        assertEquals("010203", AppUtilities.formatAppVersion("1.2.3"));
        assertEquals("000000", AppUtilities.formatAppVersion(null));
    }

    @Test
    public void dateUtilsGiveTodayAndTheSecondOfTheDay() {
        // getDateString is today as yyyyMMdd in the default zone.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), DateUtils.getDateString());
        assertTrue(DateUtils.getTimeString().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d"));
        long local = DateUtils.getLocalTimeMillis();
        // getSecondsOfDay must equal local millis / 1000 mod 86400, within one second for a tick
        // between calls; 3661000 local ms gives 3661 s, which is 01:01:01.
        assertEquals((local / 1000) % 86400, DateUtils.getSecondsOfDay(), 1);
        TimeZone zone = TimeZone.getDefault();
        boolean berlinSummer = TimeZone.getTimeZone("Europe/Berlin").inDaylightTime(new Date());
        // Uses Berlin when it is on daylight saving time, else Sydney, whose summer covers the
        // rest of the year, so the check runs under an offset that includes daylight saving. The
        // original zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone(berlinSummer ? "Europe/Berlin" : "Australia/Sydney"));
        try {
            Calendar now = Calendar.getInstance();
            int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
            assertEquals(seconds, DateUtils.getSecondsOfDay(), 1);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void displayAndSystemUtilsNeedTheirContexts() {
        // An application context is refused with false; an activity built and set up by
        // Robolectric is accepted.
        assertFalse(DisplayUtils.initDisplayUtils(app));
        assertTrue(DisplayUtils.initDisplayUtils(Robolectric.buildActivity(Activity.class).setup().get()));
        assertTrue(SystemUtils.initSystemUtils(app));
        // handleException logs at ERROR under the given tag as "message; exception's toString".
        SystemUtils.handleException("Where", "went wrong", new RuntimeException("x"));
        assertTrue(logged("Where", Log.ERROR, "went wrong; java.lang.RuntimeException: x"));
    }

    @Test
    public void setConfigAsksForAnAppId() {
        // appId 0 must log the error. ShadowLog.clear removes that entry so it cannot trip the
        // assertFalse for appId 7, and appId is reset to 0 for later tests.
        CriConfig.appId = 0;
        CriConfig.setConfig();
        assertTrue(logged("CriConfig", Log.ERROR, "CRI_APP_ID must be set"));
        ShadowLog.clear();
        CriConfig.appId = 7;
        CriConfig.setConfig();
        assertFalse(logged("CriConfig", Log.ERROR, "CRI_APP_ID"));
        CriConfig.appId = 0;
    }
}
