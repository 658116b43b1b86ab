/*
 * Splash timer on a background thread: sleeps one second per pass, then marks the splash ready and
 * asks it to open the main activity.
 */
package com.lannevia.splash;

import android.util.Log;

final class CountdownThread extends Thread {

	private BaseSplashActivity splashActivity;
	private int remainingSeconds;
	
	CountdownThread(BaseSplashActivity context) {
		splashActivity = context;
		remainingSeconds = 2;
	}
	
	@Override
	public final void run() {
		while (true) {
            try {
                Thread.sleep(1000);
                // Pre-decrement from 2: the first pass leaves 1, and the second leaves 0 and
                // breaks, after about two seconds.
                if (--remainingSeconds <= 0) {
                        break;
                }
            } catch (InterruptedException e) {
            	// An interrupted sleep makes the splash try to leave right away, and the loop then
            	// goes on.
            	Log.e("BaseSplashActivity", "GotoMainActivityRunnable" + e.toString());
            	BaseSplashActivity.readyToLeave = true;
            	splashActivity.gotoMainActivity();
            }		//catch
        }		//endless while

        splashActivity.countdownDone  = true;
        
        if (splashActivity.countdownDone) {
        	BaseSplashActivity.readyToLeave = true;
        }
		// gotoMainActivity does nothing if the splash is already finishing.
		splashActivity.gotoMainActivity();
	}
}
