/*
 * Checks the launch path. The manifest's launcher resolves to SplashActivity, whose first content
 * view is drawn from bg_splash. After the wait, the splash starts MainActivity and finishes,
 * leaving all six menu buttons shown. A second test checks that pressing back during the splash
 * cancels the handoff.
 */
package com.lannevia.click999;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lannevia.click999.activity.MainActivity;
import com.lannevia.click999.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshProcess();
    }

    @Test
    public void launcherShowsTheSplashThenTheMainMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lannevia.click999");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
        // Child 0 of the content frame is the splash layout's root; getCreatedFromResId ties its
        // background to the drawable resource.
        assertEquals(R.drawable.bg_splash, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
        // The same wait as AppStart uses; the idle after it runs the splash's queued handoff.
        Thread.sleep(2500);
        AppTestSupport.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppTestSupport.idle();
        for (int id : new int[] { R.id.btnPlayEasy, R.id.btnPlayHard, R.id.btnHighScore, R.id.btnOption,
                R.id.btnRemoveAd, R.id.btnShare }) {
            // isShown needs every ancestor visible too, so a hidden menu container also fails
            // here.
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void backOnTheSplashOpensNoMainMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back finishes the splash at once. After the full wait, no start may have been recorded,
        // so the pending handoff must be dropped.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        Thread.sleep(2500);
        AppTestSupport.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
