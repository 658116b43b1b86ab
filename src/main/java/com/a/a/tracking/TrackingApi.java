/*
 * Entry point for tracking. init stores the formatted app version, starts Google Analytics only
 * when a tracker ID is configured, and always starts the activity log timer. The event and
 * activity methods forward to GaTracker code under the same tracker ID check.
 */
package com.a.a.tracking;

import android.app.Activity;
import android.content.Context;

import com.a.a.config.CriConfig;
import com.a.a.tracking.ga.GaTracker;
import com.a.a.util.AppUtilities;
import com.a.a.util.StringUtils;
import com.a.a.util.SystemUtils;

public final class TrackingApi extends BaseTracker
{
    
    public static boolean init()
    {
        
        // appVersion must be set before any event is sent, because trackEventInternal puts it into
        // every category prefix.
        appVersion = AppUtilities.formatAppVersion(CriConfig.channel);
        
        if (!StringUtils.isNullOrEmpty(CriConfig.GA_TRACKER_ID))
        {            
        	GaTrackingManager.init();
        }

    	ActivityLogManager.start();
    	
    	return true;
    }

    public static void trackEvent(int trackerNum, String category, String action, String label) 
	{
        if (!StringUtils.isNullOrEmpty(CriConfig.GA_TRACKER_ID))
        {
		  GaTrackingManager.trackEvent(category, action, label);
        }
	}
    
    public static void trackEventSilently(int trackerId, String category, String action, String label)
    {
        if (!StringUtils.isNullOrEmpty(CriConfig.GA_TRACKER_ID))
        {
          GaTrackingManager.trackEventSilently(category, action, label);
        }
    }
    
	public static void startActivityTracking(int trackNo, Context context) 
	{
        if (!StringUtils.isNullOrEmpty(CriConfig.GA_TRACKER_ID))
        {
        	try
        	{
        		// A Context that is not an Activity throws ClassCastException here; it is caught
        		// and reported, and nothing is tracked.
        		Activity act = (Activity)context;
        		
        		GaTracker.getInstance().trackActivity(act);
        		GaTracker.getInstance().setContext(context);

        	}
        	catch (Exception ex)
        	{
        		SystemUtils.handleException("GaTrackingManager", "startActivityTracking error", ex);
        	}
        	
        }
	}

	/**
	 * Stays "0" until init replaces it with the formatted channel version.
	 */
	public static String appVersion = "0";	

}
