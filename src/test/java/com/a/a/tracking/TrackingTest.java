/*
 * Robolectric tests of tracking: nothing is sent without a GA tracker ID, events and views are
 * sent once one is set, and FlushTask posts queued TrackingData to the report API. Analytics hits
 * are read back from log lines under the "Analytics" tag. tearDown clears the GaTracker singleton
 * through reflection and resets the CriConfig fields, since each test sets them statically.
 */
package com.a.a.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.a.a.RecordingServer;
import com.a.a.config.CriConfig;
import com.a.a.tracking.ga.GaTracker;
import com.a.a.util.AppUtilities;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Before
    public void setUp() {
        AppUtilities.initAppUtils(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Otherwise the static instance would carry its tracker into the next test.
        field(GaTracker.class, "instance").set(null, null);
        CriConfig.GA_TRACKER_ID = "";
        CriConfig.API_REPORT_TRACKING = "";
        CriConfig.gaEnabled = true;
    }

    private static String hits() {
        StringBuilder hits = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            hits.append(item.msg).append('\n');
        }
        return hits.toString();
    }

    @Test
    public void noTrackerIdSendsNothing() {
        TrackingApi.init();
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "PLAY");
        TrackingApi.startActivityTracking(1, Robolectric.buildActivity(Activity.class).get());
        GaTrackingManager.trackEvent("GAME", "FLOW", "START");
        // With an empty ID, no log line may name a tracker ("UA-") or an event.
        assertFalse(hits(), hits().contains("UA-") || hits().contains("event"));
    }

    @Test
    public void trackerIdSendsEventsAndViewsToAnalytics() {
        CriConfig.GA_TRACKER_ID = "UA-1";
        TrackingApi.init();
        TrackingApi.trackEvent(1, "MAIN", "CLICK", "PLAY");
        TrackingApi.trackEventSilently(1, "EXCEPTION", "", null);
        TrackingApi.startActivityTracking(1, Robolectric.buildActivity(Activity.class).get());
        String hits = hits();
        // The first field joins CriConfig.versionName, TrackingApi.appVersion and the category
        // with "_". Action, label and the int argument follow.
        assertTrue(hits, hits.contains("UA-1 event [" + CriConfig.versionName + TrackingApi.appVersion + "_MAIN, CLICK, PLAY, 1]"));
        // A dispatch of one hit must also be logged.
        assertTrue(hits, hits.contains("dispatch 1 hits"));
        // trackEventSilently puts "000000" in place of the app version; the empty action and null
        // label show as empty fields.
        assertTrue(hits, hits.contains("UA-1 event [" + CriConfig.versionName + "000000_EXCEPTION, , , 1]"));
        // The view name is the activity's class name, as GaTracker.trackActivity sends it.
        assertTrue(hits, hits.contains("UA-1 view [android.app.Activity]"));
    }

    @Test
    public void flushSendsQueuedDataToTheReportApi() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            CriConfig.API_REPORT_TRACKING = server.url();
            TrackingData data = new TrackingData();
            data.params = Collections.singletonMap("event", "start");
            // pendingData is a private static list reached by reflection; the test queues one item
            // on it directly.
            List pending = (List) field(ActivityLogManager.class, "pendingData").get(null);
            pending.add(data);
            // run is called on the test thread, and the assertions right after it need the request
            // done by then.
            new FlushTask().run();
            // The params map becomes the query, event=start, on the report URL.
            assertEquals("/api?event=start", server.uri);
            // Sent data must leave the queue.
            assertTrue(pending.isEmpty());
        }
    }

    /**
     * getDeclaredField finds only fields declared by that exact class; setAccessible opens private
     * ones.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
