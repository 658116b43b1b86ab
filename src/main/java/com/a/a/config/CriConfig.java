/*
 * Holds process-wide settings as static fields that any class can read or write. setConfig is the
 * one step that derives state from them. It must run after appId is assigned, because it copies
 * appId into the private resolvedAppId and reports an error while appId is still zero.
 */
package com.a.a.config;

import com.a.a.log.DebugLog;

public class CriConfig	
{	 
    public static boolean enabled = true;	 
    public static boolean disabled = false;	 
    private static int level = 2;
	
	/** アプリID */	
    public static int appId = 0;	
	/** デバッグモード */
    public static boolean debugMode = false;	 
    public static boolean testMode;	
    private static String tokenA = "";	 
	/** アプリID */
    private static int resolvedAppId = 0;
    private static String keyA = "";	
    private static String keyB = "";	
    public static String keyC = "";	
	/** 環境 */
    private static String environment = "DEV";	
    public static boolean gaEnabled = true;	
    public static long lastSyncTime = 0L;	
    public static int timeoutSeconds = 1800;	
    public static boolean forceUpdate = false;	
    public static String channel;	 
    public static boolean trackingEnabled; 
    public static Double ratio;	 
    public static String versionName;	
	/** 1日 */
    public static long oneDayMillis = 86400000L;
    public static boolean sampleEnabled;	
    private static String secretA = "";
    public static String deviceId = "";
    public static String advertisingId = "";	
    /** Google Analytics tracker ID; empty disables GA */
    public static String GA_TRACKER_ID = "";
    /** Settings JSON URL */
    public static String API_SETTING = "";
    /** Tracking report URL */
    public static String API_REPORT_TRACKING = "";
	
	/**
	 * 設定
	 */
	public static void setConfig() {		
		// ログ
		DebugLog.debug("CriConfig", "setConfig");
		// Keeps the first nonzero value. With appId 5 on the first call, resolvedAppId becomes 5,
		// and a later call after appId changes to 7 still leaves it at 5.
		resolvedAppId = resolvedAppId != 0 ? resolvedAppId : CriConfig.appId;
		// 指定チェック
		if (CriConfig.appId == 0)
		{
		    DebugLog.error("CriConfig","setConfig error; CRI_APP_ID must be set");
		}
	}
}
