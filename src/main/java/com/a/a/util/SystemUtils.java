package com.a.a.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.a.a.tracking.TrackingApi;

/**
 * <pre>
 * system 관련 유틸리티
 * </pre>
 * 
 */
public final class SystemUtils {
	private final static String CLASS_NAME = "SystemUtils";

	/**
	 * exception handling; log 출력 및 tracking 전송
	 * 
	 * @param className class name
	 * @param message error message
	 * @param throwable throwable 객채
	 */
	public static void handleException(String className, String message, Throwable throwable) {
		// The whole body is guarded so that reporting never throws back into the catch blocks that
		// call it.
		try {
			String detail = message;
			if (throwable != null) {
				// The stack trace is printed only when a throwable is given. Calls with null log
				// only the message.
				throwable.printStackTrace();
				detail = message + "; " + throwable;
			}
			
			Log.e(className, detail);
			TrackingApi.trackEventSilently(1, "EXCEPTION", className, detail);
		}
		catch (Exception e) {
			// This fallback logs the original message, not the combined detail.
			Log.w(CLASS_NAME, "SystemUtils.handleException error;"
					+ " tag=" + className + ", detail=" + message + ", tr=" + throwable + "; "  + e.toString());
		}
	}
	
	/**
	 * init; System Utilities init
	 */
	public static boolean initSystemUtils(Context applicationContext) {
		boolean retval = false;
		
		try {
			// The result is discarded, so true means only that the lookup did not throw.
			Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			retval = true;
		}
		catch (Exception e) {
			SystemUtils.handleException(CLASS_NAME, "SystemUtils.init error", e);
		}
		
		return retval;
	}
}
