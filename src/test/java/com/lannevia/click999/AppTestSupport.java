package com.lannevia.click999;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.a.a.image.ImageUtilities;
import com.lannevia.ads.BannerManager;
import com.lannevia.click999.activity.MainActivity;
import com.lannevia.click999.ui.GameFragment;
import com.lannevia.score.ScoreManager;
import com.lannevia.setting.SettingManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: a fresh process for each test, and the main activity as the app starts it. */
public final class AppTestSupport {

    /** Robolectric keeps static fields between tests; clears the ones a process starts without. */
    public static void freshProcess() throws Exception {
        set(ImageUtilities.class, "initialized", false);
        set(ScoreManager.class, "instance", null);
        set(SettingManager.class, "instance", null);
        set(BannerManager.class, "instance", null);
        set(GameFragment.class, "bgmStarted", true);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
