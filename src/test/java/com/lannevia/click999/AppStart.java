/*
 * Drives the launch path by hand. The launcher intent from the manifest names the splash activity,
 * and the splash's next started intent names the main activity. Each activity is built through a
 * full Robolectric setup by reflection on its component class name. Real sleeps followed by idling
 * the main looper let delayed work come due. The local settings server must stay up for the whole
 * run, so the finally block stops it even when a step throws.
 */
package com.lannevia.click999;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevia.stub.SettingServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as a player does, from the manifest's launcher through the splash to the main
 * menu, with the settings stand-in up; prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = SettingServer.start(new File("stubs/settings.json"));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.lannevia.click999");
            Activity splash = start(launch);
            // Real time must pass before idling so that the splash can queue its handoff to the
            // main menu. Without it the next started intent can be null, and start() would then
            // throw on getComponent.
            Thread.sleep(2500);
            AppTestSupport.idle();
            Activity main = start(shadowOf(splash).getNextStartedActivity());
            // Gives work that the main menu starts time to post back before the texts and the
            // dialog are read.
            Thread.sleep(1000);
            AppTestSupport.idle();
            printTexts(main.getWindow().getDecorView());
            // Only the most recent dialog is reported, and only while it is still showing.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getMessage());
            }
            View screen = main.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so this relies on the decor view having
            // been laid out by now.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target folder must already exist, because FileOutputStream does not create
            // missing directories.
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/screen.png");
        } finally {
            // Stopping with no delay frees the fixed port for the next server that starts.
            server.stop(0);
        }
    }

    /**
     * Builds the activity named by the intent's component through its full setup and passes the
     * intent so getIntent() sees it. A class that is not an Activity makes asSubclass throw
     * ClassCastException.
     */
    private static Activity start(Intent intent) throws Exception {
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the view tree depth first. isShown needs the view and all its ancestors visible.
     * Button and EditText extend TextView, so their labels print too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
