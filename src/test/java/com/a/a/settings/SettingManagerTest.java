/*
 * Robolectric tests of the settings download. update fetches the JSON from a local stub server at
 * CriConfig.API_SETTING and caches it in default preferences. When the download fails, update
 * falls back to that cache unless the cache is too old. loadFromString's version checks are tested
 * against the app version 1.0.0.
 */
package com.a.a.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.a.config.CriConfig;
import com.a.a.util.AppUtilities;
import com.lannevia.stub.SettingServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingManagerTest {

    /**
     * min 0.9.0 is below the app's 1.0.0 and latest 1.2.0 is above it, which means a new version
     * but no forced update.
     */
    private static final String JSON = "{\"min_version\":\"0.9.0\",\"latest_version\":\"1.2.0\"}";

    @Before
    public void setUp() {
        AppUtilities.initAppUtils(RuntimeEnvironment.getApplication());
        CriConfig.API_SETTING = "http://127.0.0.1:" + SettingServer.PORT + "/settings.json";
    }

    /** Runs an update and returns whether it reported a download. */
    private static boolean update(SettingData data) throws InterruptedException {
        // The callback may come on another thread, so a one-slot queue hands its flag over. If
        // none comes within ten seconds, poll gives null and unboxing it throws, failing the test.
        BlockingQueue<Boolean> result = new ArrayBlockingQueue<Boolean>(1);
        new SettingManager().update((settingData, downloaded) -> result.add(downloaded), data);
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void downloadsCachesAndFallsBackToTheCache() throws Exception {
        File json = File.createTempFile("settings", ".json");
        Files.write(json.toPath(), JSON.getBytes());
        // The server is stopped right after the first update, so later updates cannot download.
        HttpServer server = SettingServer.start(json);
        SettingData data = new SettingData();
        try {
            assertTrue(update(data));
        } finally {
            server.stop(0);
        }
        assertTrue(data.isLoaded() && data.hasNewVersion());
        assertFalse(data.isForceUpdate());
        // The downloaded text must be stored under SHARED_PREF_KEY_SETTING_JSON.
        assertEquals(data.getOriginalJson(),
                AppUtilities.getDefaultPreferences().getString("SHARED_PREF_KEY_SETTING_JSON", ""));

        // Data that is already loaded still reports true with the server down.
        assertTrue(update(data));

        SettingData cached = new SettingData();
        // A fresh SettingData with the server down reports no download but loads the cached JSON.
        assertFalse(update(cached));
        assertTrue(cached.isLoaded());
        assertEquals(data.getOriginalJson(), cached.getOriginalJson());

        // Backdating the last update by three days makes the cache too old, so nothing loads.
        AppUtilities.getDefaultPreferences().edit().putLong("SHARED_PREF_KEY_SETTING_LAST_UPDATE",
                System.currentTimeMillis() - 3 * CriConfig.oneDayMillis).commit();
        SettingData stale = new SettingData();
        assertFalse(update(stale));
        assertFalse(stale.isLoaded());
    }

    @Test
    public void versionChecksNeedBothKeysAndAHigherVersion() {
        SettingData data = new SettingData();
        // A missing latest_version fails the load, and so does text that is not JSON.
        assertFalse(data.loadFromString("{\"min_version\":\"2.0.0\"}"));
        assertFalse(data.isLoaded());
        assertFalse(data.loadFromString("not json"));
        // min 1.0.1 is above 1.0.0 and so forces an update; latest 1.0.0 equals the app version,
        // which does not count as new.
        assertTrue(data.loadFromString("{\"min_version\":\"1.0.1\",\"latest_version\":\"1.0.0\"}"));
        assertTrue(data.isForceUpdate());
        assertFalse(data.hasNewVersion());
        // Empty or unparseable versions still load but set neither flag.
        assertTrue(data.loadFromString("{\"min_version\":\"\",\"latest_version\":\"x\"}"));
        assertFalse(data.isForceUpdate() || data.hasNewVersion());
    }
}
