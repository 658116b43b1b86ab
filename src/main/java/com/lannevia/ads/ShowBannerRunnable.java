/*
 * Runs on the UI thread to show the manager's interstitial if it has finished loading, then starts
 * the next load.
 */
package com.lannevia.ads;

import android.content.Context;
import android.util.Log;

final class ShowBannerRunnable implements Runnable {

	private final Context context;
	private BannerManager manager;
		
	ShowBannerRunnable(BannerManager manager,  Context context) {
		this.manager = manager;
        this.context = context;
    }
	
	@Override
	public final void run() {
        String LOG_TAG = "BannerManager";
        if (manager.fullScreenAd.isLoaded()) {
        	// Reset before showing, so the next ad waits a full interval of triggers.
        	manager.fullScreenCounter = manager.fullScreenInterval;
        	manager.fullScreenAd.show();
        	// Needed because initFullScreenBanner only builds a new ad while fullScreenAd is null.
        	manager.fullScreenAd = null;
        	manager.initFullScreenBanner(context, manager.fullScreenAdUnitId);
        } else {			//if(fullScreenAd.isLoaded())
            Log.w(LOG_TAG, "Interstitial ad was not ready to be shown.");
        }					//if(fullScreenAd.isLoaded()) + else
	}

}
