package com.lannevia.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs ad events. The manager passed in is not stored.
 */
final class FullScreenAdListener extends AdListener {
	
	FullScreenAdListener(BannerManager manager) {
	}
	@Override
	public final void onAdClosed() {
		// Called when the ad is closed.
		String LOG_TAG = "BannerManager";
		Log.d(LOG_TAG, "onAdClosed");
		super.onAdClosed();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// Called when an ad request failed.
		String LOG_TAG = "BannerManager";
		String errorReason = "";
		// Codes 0 to 3 get a label. Any other code is logged with an empty reason.
		switch (errorCode) {
		case 0:
			errorReason = "Internal error";
			break;
		case 1:
			errorReason = "Invalid request";
			break;
		case 2:
			errorReason = "Network Error";
			break;
		case 3:
			errorReason = "No fill";
			break;
		}
		Log.d(LOG_TAG, String.format("onAdFailedToLoad (%s)", errorReason));
	}

	@Override
	public final void onAdLeftApplication() {
		// Called when an ad leaves the app (for example, to go to the browser).
		String LOG_TAG = "BannerManager";
		Log.d(LOG_TAG, "onAdLeftApplication");
		super.onAdLeftApplication();
	}

	@Override
	public final void onAdOpened() {
		// Called when an Activity is created in front of the app (for example, an
		// expanded interactive ad) and will cover the app.
		String LOG_TAG = "BannerManager";
		Log.d(LOG_TAG, "onAdOpened");
		super.onAdOpened();
	}

	/**
	 * Nothing happens on load. Showing is driven by BannerManager's counter, and isLoaded is
	 * checked at that time.
	 */
	@Override
	public final void onAdLoaded() {
		String LOG_TAG = "BannerManager";
		Log.d(LOG_TAG, "onAdLoaded");
	}
}
