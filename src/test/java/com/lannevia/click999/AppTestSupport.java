/*
 * Tests call freshProcess in their setup before any activity or manager is touched, so every test
 * begins from first-run statics. Every UI action is followed by idle, so that queued main-looper
 * work has run before the test asserts anything.
 */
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
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: a fresh process for each test, and the main activity as the app starts it. */
public final class AppTestSupport {

    /** Robolectric keeps static fields between tests; clears the ones a process starts without. */
    public static void freshProcess() throws Exception {
        set(ImageUtilities.class, "initialized", false);
        set(ScoreManager.class, "instance", null);
        set(SettingManager.class, "instance", null);
        set(BannerManager.class, "instance", null);
        set(GameFragment.class, "showBannerOnResume", true);
    }

    /**
     * Writes a static field, so the target object is null. getDeclaredField sees only fields
     * declared on that exact class, so a renamed field fails with NoSuchFieldException.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Reads an instance field declared on the owner's own runtime class, not on a superclass.
     * Because of the unchecked cast, a wrong T fails only where the caller uses the value, e.g.
     * when unboxing it to int.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Starts MainActivity with no intent, then drains the looper so that work posted during
     * startup has run.
     */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs the tasks that are due on the main looper now; tasks posted for later stay queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // One hundred rounds with a 50 ms sleep come to about five seconds. The condition is
        // checked after each idle, so a condition that already holds returns true without
        // sleeping.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
