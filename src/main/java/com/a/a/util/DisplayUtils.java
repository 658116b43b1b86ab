/*
 * Reads the current screen metrics from an Activity and keeps them in static fields, which hold
 * default values until initDisplayUtils succeeds. From the density bucket and the masked screen
 * layout size it derives selfDefineScale, then logs every cached value.
 */
package com.a.a.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.a.a.log.DebugLog;

/**
 * <pre>
 * current display 정보를 가지고 있는 클래스<br>
 * * 시작 루틴에서 init 해주어야 한다.<br>
 * * display 정보 변화가 있을때는 다시 재수정을 해주어야 한다.
 * </pre>
 * 
 */
public final class DisplayUtils {
	/**
	 * Stays null until an init succeeds, so reading its x or y before that throws.
	 */
	private static Point screenSize = null;
	private static int screenLayoutSize = Configuration.SCREENLAYOUT_SIZE_NORMAL;
	private static int densityDpi = DisplayMetrics.DENSITY_XHIGH;
	private static float density = 160.0f;
	/**
	 * Only four density and size pairs set this, so any other pair keeps the value already held:
	 * 1.0 on the first init, or the value from an earlier init.
	 */
	private static float selfDefineScale = 1.0f;
	
	/**
	 * display utilities init
	 *  
	 * @param applicationContext activity context
	 */
	public static boolean initDisplayUtils(Context applicationContext) {
		boolean retval = false;
		
		// The window manager lookup needs an Activity, so any other context only logs a warning,
		// changes no field and returns false.
		if (applicationContext instanceof Activity == false) {
			DebugLog.warn("DisplayUtils", "DisplayUtils is not init; context is not Activity");
		}
		else {
			try {
				Activity activity = (Activity)applicationContext;
				DisplayMetrics dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				
				screenSize = new Point(dm.widthPixels, dm.heightPixels);
				density = activity.getResources().getDisplayMetrics().density;
				densityDpi = dm.densityDpi;
				// The mask keeps only the size bits of screenLayout, so the result can be compared
				// directly with the SCREENLAYOUT_SIZE constants.
				screenLayoutSize = (applicationContext
						.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
				
				// Example: a medium density screen with a large layout gets 1.5, and one with an
				// xlarge layout gets 2.0; high density gets 4/3 for both sizes.
				if (densityDpi == DisplayMetrics.DENSITY_MEDIUM && screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					selfDefineScale = 1.5f;
				}
				else if (densityDpi == DisplayMetrics.DENSITY_HIGH && screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
					selfDefineScale = 4.0f / 3.0f;
				}				
				else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM && screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
					selfDefineScale = 2.0f;
				}
				else if (densityDpi == DisplayMetrics.DENSITY_HIGH && screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
					selfDefineScale = 4.0f / 3.0f;
				}
				
				DebugLog.debug("DisplayUtils", "mScreenSize=" + screenSize.x + ", " + screenSize.y);
				DebugLog.debug("DisplayUtils", "mDensity=" + density);
				DebugLog.debug("DisplayUtils", "mDensityDpi=" + densityDpi);
				DebugLog.debug("DisplayUtils", "mScreenLayoutSize=" + screenLayoutSize);
				DebugLog.debug("DisplayUtils", "mSelfDefineScale=" + selfDefineScale);
				
				retval = true;
			}
			catch (Exception e) {
				// Fields assigned before the failing step keep their new values, and false is
				// returned.
				SystemUtils.handleException("DisplayUtils", "init DisplayUtils error", e);
			}
		}
		
		return retval;
	}
}
