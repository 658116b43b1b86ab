/*
 * Starts the splash's mainActivity class with an explicit Intent; BaseSplashActivity posts this to
 * the UI thread and then finishes itself.
 */
package com.lannevia.splash;

import android.content.Context;
import android.content.Intent;

final class StartMainActivityRunnable implements Runnable {

	private final Context context;

	private BaseSplashActivity splashActivity;

	StartMainActivityRunnable(BaseSplashActivity parent, Context context) {
		this.splashActivity = parent;
		this.context = context;
    }

	@Override
	public final void run() {
		// mainActivity was checked as non-null before this runnable was posted.
		Intent i = new Intent(context, splashActivity.mainActivity);
		splashActivity.startActivity(i);
	}

}		//RunOnUiThread(Runnable())
