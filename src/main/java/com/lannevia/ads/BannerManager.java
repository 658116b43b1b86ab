/*
 * Counts down game events and shows a full-screen interstitial ad when the count reaches zero,
 * then loads the next ad. initFullScreenBanner builds and loads one ad. triggerFullScreenBanner
 * lowers the shared counter and calls showFullScreenBanner, which posts a ShowBannerRunnable to
 * the UI thread. That runnable resets the counter to fullScreenInterval and calls
 * initFullScreenBanner again. The enabled flag gates decrementing, loading and showing.
 */
package com.lannevia.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class BannerManager {

	private static BannerManager instance;
	
	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static BannerManager getInstance() {
		if (instance == null) {
			instance = new BannerManager();
		}
		return instance;
	}	
	
	/**
	 * Counts down to the next show; starting at 1 means the very first trigger reaches 0 and tries
	 * to show.
	 */
	int fullScreenCounter;
	/**
	 * The counter is reset to this value after a show: with 10, triggers take it to 9 through 1
	 * and are ignored, and the tenth trigger reaches 0 and shows.
	 */
	int fullScreenInterval;
	
	InterstitialAd fullScreenAd;
	/**
	 * Kept so ShowBannerRunnable can reload the next ad with the same unit id.
	 */
	String fullScreenAdUnitId;
	private boolean enabled;
	
	public BannerManager () {
		this.fullScreenCounter = 1;
		this.fullScreenInterval = 10;
		this.fullScreenAdUnitId = "";
		this.enabled = true;
	}
	
	public final void decrementCounter() {
		if (enabled) {
			fullScreenCounter--;
		}
	}
	
	public final void resetCounter(int counter) {
		fullScreenCounter = counter;
	}
	
	public final void triggerFullScreenBanner(Context context) {
		if (enabled) {
			String LOG_TAG = "BannerManager";
			fullScreenCounter--;

			// A counter at 0 or below keeps retrying: if no ad exists, showFullScreenBanner sets
			// it to 0, so the next trigger takes it to -1 and tries again.
			if (fullScreenCounter <= 0) {
				if (showFullScreenBanner(context)) {
					Log.d(LOG_TAG, "triggerShowFullScreenBanner; showFullScreenBanner");
				}
				else {
					Log.d(LOG_TAG, "triggerShowFullScreenBanner; banner is not inited");
				}
			} 
			else {
				Log.d(LOG_TAG, "triggerShowFullScreenBanner ignore; triggerFullScreenBannerCounter=" + fullScreenCounter);
			}
		}
	}
	
	public final void initFullScreenBanner(Context context, String adUnitId) {
		String LOG_TAG = "BannerManager";
		Log.d(LOG_TAG, "initFullScreenBanner; fsAdUnitId=" + adUnitId);

		if (enabled) {
			// A call while an ad already exists is ignored, including its adUnitId;
			// ShowBannerRunnable clears the field before it calls this again.
			if (fullScreenAd == null) { //start the banner if it's null
				fullScreenAdUnitId = adUnitId;
				
				fullScreenAd = new InterstitialAd(context);
				fullScreenAd.setAdUnitId(adUnitId);
				
				//setup banner callbacks
				fullScreenAd.setAdListener(new FullScreenAdListener(this));

				//start querying admob for ad
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("68F52FA37E81DEBA52B9978BD6AA5096")
						.addTestDevice("E91B4A7A55EC5F567F7A871A3B8D927E").build();
				
				fullScreenAd.loadAd(adRequest);
			}
		}
	}
	
	public final void setFullScreenInterval(int interval) {
		fullScreenInterval = interval;
	}
	
	public final boolean showFullScreenBanner(Context context) {
		String LOG_TAG = "BannerManager";
		Log.d(LOG_TAG, "showFullScreenBanner");
		
		boolean isShown = false;
		if (enabled) {
			// Zeroing here keeps the next trigger at or below zero if the ad cannot be shown yet.
			fullScreenCounter = 0;
			if (fullScreenAd == null) {
				Log.w(LOG_TAG, "showFullScreenBanner; interstitialAd is null");
			} else {
				((Activity)context).runOnUiThread(new ShowBannerRunnable(this, context));
				isShown = true;
			}		//interstitialAd == null
		}
		return isShown;
	}
}
