package com.a.a.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

/**
 * <pre>
 * app version 관련 함수들 
 * </pre>
 * 
 */
public final class AppUtilities { 	
	// app version 정보
	private static String appVersion = null;
	private static String packageName = null;
	
	// app context weak reference
	private static WeakReference<Context> appContextRef = null;
	
	// constants
	private final static String CLASS_NAME = "AppUtilities";
	private static final String APP_UTILITIES_IS_FIRST_LAUNCH = "SHARED_PREF_KEY_APP_UTILS_IS_FIRST_LAUNCH";
		
	/**
	 * init app utils
	 * 
	 * @param context application context or top activity context
	 */
	public static boolean initAppUtils(Context context) {
		boolean retval = false;
		
		try { 
			// Holds the application context rather than the passed one, so an activity passed in
			// is not the object kept here.
			appContextRef = new WeakReference<Context>(context.getApplicationContext());
			// If this throws NameNotFoundException, the context above is already set but version
			// and package name keep their earlier values and false is returned.
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Must be set before the preference calls below, which use the package name as the
			// preference file name.
			packageName = context.getApplicationContext().getPackageName();
			
	    	// first run 여부 확인; 결과는 사용하지 않음
	        getSharedPreferencesString(APP_UTILITIES_IS_FIRST_LAUNCH, "true").equals("true");
	        
	    	// Runs after the read, so before the first successful init the key is absent and the
	    	// read falls back to "true".
	    	putSharedPreferences(APP_UTILITIES_IS_FIRST_LAUNCH, "false");
			
			retval = true;
		}
		catch (PackageManager.NameNotFoundException e) { 
			SystemUtils.handleException(CLASS_NAME, "initAppUtils error", e);
		}
		
		return retval;
	}
	
	/**
	 * application context 반환
	 * 
	 * @return ApplicationContext
	 */
	public static Context getApplicationContext() {
		Context retval = null;
		
		// Before initAppUtils this logs and returns null; it also returns null once the weakly
		// held context is gone.
		if (appContextRef == null) {
			SystemUtils.handleException(CLASS_NAME, "getApplicationContext; mWeakApplicationContext is null", null);
		}
		else {
			retval = appContextRef.get();
		}
		
		return retval;
	}
	
	/**
	 * package name 반환
	 */
	public static String getPackageName() {
		String retval = "";
		
		// Returns an empty string before init, never null.
		if (packageName == null) {
			SystemUtils.handleException(CLASS_NAME, "getPackageName; app version has not set. call initAppVersion.", null);
		}
		else {
			retval = packageName;
		}
		
		return retval;
	}
	
	/**
	 * app version 반환
	 */
	public static String getAppVersion() {
		String retval = "";
		
		if (appVersion == null) {
			SystemUtils.handleException(CLASS_NAME, "getAppVersion; app version has not set. call initAppVersion.", null);
		}
		else {
			retval = appVersion;
		}
		
		return retval;
	}
	
	/**
	 * 디폴트 preference 반환
	 * 
	 * @return preference
	 */
	public static SharedPreferences getDefaultPreferences() {
		// This is a separate file from the one putSharedPreferences and getSharedPreferencesString
		// use, which is named after the package.
		return getSharedPreferences("all_version");
	}
	
	/**
	 * preference 값 반환
	 * 
	 * @param name preference name
	 * @return preference
	 */
	public static SharedPreferences getSharedPreferences(String name) {
		SharedPreferences retval = null;
		
		try {
			Context appContext = getApplicationContext();
			
			if (appContext == null) {
				SystemUtils.handleException(CLASS_NAME, "getSharedPreferences; ApplicationContext is null", null);
			}
			else {
				// Returns null when there is no context or the lookup throws; callers must check
				// for null.
				retval = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
			}
		}
		catch (Exception e) {
			SystemUtils.handleException(CLASS_NAME, "getSharedPreferences error", e);
		}

		return retval;
	}
	
	/**
	 * preference 에 key 로 값 저장
	 * 
	 * @param key key 
	 * @param value 값
	 */
	public static void putSharedPreferences(String key, String value) {
		String packageName = getPackageName();
		Context appContext = getApplicationContext();
		
		if (appContext == null) {
			SystemUtils.handleException(CLASS_NAME, "putSharedPreferences; ApplicationContext is null", null);
		}
		else if (StringUtils.isNullOrEmpty(packageName) == true) {
			SystemUtils.handleException(CLASS_NAME, "putSharedPreferences; packageName isNullOrEmpty", null);
		}
		else {
			SharedPreferences pref = appContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			// commit writes synchronously on the calling thread.
			editor.commit();
		}
	}
	
	/**
	 * preference key로부터 값 추출
	 * 
	 * @param key key 
	 * @param defValue 기본 값
	 * @return String
	 */
	public static String getSharedPreferencesString(String key, String defValue) {
		// If there is no context or package name, defValue is returned unchanged.
		String retval = defValue;
		String packageName = getPackageName();
		Context appContext = getApplicationContext();
		
		if (appContext == null) {
			SystemUtils.handleException(CLASS_NAME, "getSharedPreferencesString; ApplicationContext is null", null);
		}
		else if (StringUtils.isNullOrEmpty(packageName) == true) {
			SystemUtils.handleException(CLASS_NAME, "getSharedPreferencesString; packageName isNullOrEmpty", null);
		}
		else {
			SharedPreferences pref = appContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);
			retval = pref.getString(key, defValue);
		}
		
		return retval;
	}	
	
	/**
	 * 버전 포맷 맞추기
	 */
	public static String formatAppVersion(String version) {
		int versionNumber = convertAppVersionToInteger(version);
	    // Pads to six digits: "1.2.3" gives 10203, which becomes "010203".
	    return String.format("%06d", versionNumber);
	}
	
	/**
	 * 버전 문자열을 숫자로 변환; 비교를 위해<br>
	 * ex1) 0.1.1 -> 101<br>
	 * ex2) 0.9.9 -> 909<br>
	 * ex3) 1.01.01 -> 10101<br>
	 * ex) 1.10.10 -> 11010<br>
	 * ex) 11.10.10 -> 111010<br>
	 * ex) 99.99.99 -> 999999<br>
	 *   
	 * @param versionString 버전 문자열
	 * 
	 * @return 변환된 버전 숫자
	 */
	public static int convertAppVersionToInteger(final String versionString) {
		int retval = 0;

		// When this check is true, 0 is returned.
		if (StringUtils.isNullOrEmpty(versionString) == true) {
		}
		else {
			try {				
				// Minor and patch each take two decimal digits, so they order correctly only
				// within 0..99.
				final int VERSION_DIGIT = 100;		// 자릿수
				
				String[] versionNumberArray = versionString.split("\\.");
				int majorVersion = (versionNumberArray.length >= 1 ? Integer.parseInt(versionNumberArray[0]) : 0);
				int minorVersion = (versionNumberArray.length >= 2 ? Integer.parseInt(versionNumberArray[1]) : 0);
				int minorMinorVersion = (versionNumberArray.length >= 3 ? Integer.parseInt(versionNumberArray[2]) : 0);			
				
				// For example, 2.5.13 gives 20000 + 500 + 13 = 20513.
				retval = (majorVersion * (VERSION_DIGIT * VERSION_DIGIT)) + (minorVersion * VERSION_DIGIT) + minorMinorVersion;
			}
			catch (Exception e) {
				SystemUtils.handleException(CLASS_NAME, "convertAppVersionToInteger Exception", e);
			}		
		}
		
		return retval;
	}
	

}
