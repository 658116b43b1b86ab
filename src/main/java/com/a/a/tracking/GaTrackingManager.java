/*
 * Forwards events to the GaTracker while CriConfig.gaEnabled is on. init sets up the tracker from
 * CriConfig.GA_TRACKER_ID, or turns gaEnabled off when no ID is set. trackEvent and
 * trackEventSilently share trackEventInternal, which prefixes the category with the version and
 * replaces missing fields with empty strings. The two differ only in how they report failures.
 */
package com.a.a.tracking;

import android.util.Log;

import com.a.a.config.CriConfig;
import com.a.a.log.DebugLog;
import com.a.a.tracking.ga.GaTracker;
import com.a.a.util.AppUtilities;
import com.a.a.util.StringUtils;
import com.a.a.util.SystemUtils;

import com.google.b.a.a.u;

public final class GaTrackingManager extends BaseTracker
{
	public static void init()
	{
        if (!CriConfig.GA_TRACKER_ID.isEmpty())
        {
            // GaTracker.init has to run before getInstance is used to attach the application
            // context.
            GaTracker.init(CriConfig.GA_TRACKER_ID);
            GaTracker.getInstance().setContext(AppUtilities.getApplicationContext());
        }
        else 
        {
            DebugLog.debug("GaTrackingManager", "GA_TRACKER_ID is not set; GA will be disabled");
            
            // With no tracker ID, gaEnabled is switched off, so every tracking call below
            // returns early.
            CriConfig.gaEnabled = false;     
        }

	}	
	
	
    public static void trackEvent(String category, String action, String label)
    {
    	if (!CriConfig.gaEnabled) return;
    	
        try
        { 
            trackEventInternal(category, action, label, 1);              
        }
        catch (NullPointerException ex) 
        {
            SystemUtils.handleException("GaTrackingManager", "trackEvent NullPointerException", ex);
        }
        catch (Exception ex)
        {
            SystemUtils.handleException("GaTrackingManager", "trackEvent Exception", ex);
        }
        

    }

    
    private static void trackEventInternal(String category, String action, String label, long optValue)
    {
    	if (!CriConfig.gaEnabled) return;
    	
		// Example: with versionName "v" and appVersion "1.2", category "menu" is sent as
		// "v1.2_menu"; appVersion stays "0" until TrackingApi.init sets it.
		String versionStr = CriConfig.versionName + TrackingApi.appVersion + "_";		
		
		DebugLog.debug("GaTrackingManager", "trackEvent; category: " + category + ", action: " + action + ", label: " + label + 
				", optValue: " + optValue);						
		
		// A null or empty category is sent as an empty string, without the version prefix.
		if (StringUtils.isNullOrEmpty(category))
		{
			category = "";
		}
		else
		{
			category = versionStr + category;
		}
		
		if (StringUtils.isNullOrEmpty(action)) action = "";
		if (StringUtils.isNullOrEmpty(label)) label = "";
		
		GaTracker.getTracker().a(category, action, label, optValue);
		  
		// u.a().c() is called after every event, but only when CriConfig.enabled is set.
		if (CriConfig.enabled)
			u.a().c();
		
	}	
	
	
    public static void trackEventSilently(String category, String action, String label)
    {
    	if (!CriConfig.gaEnabled) return;
    	
        try
        { 
            // Failures are only logged with Log.w here, whereas trackEvent sends them to
            // SystemUtils.handleException.
            trackEventInternal(category, action, label, 1);              
        }
        catch (NullPointerException ex) 
        {
			Log.w("GaTrackingManager", "trackEventSlient NullPointerException", ex);	        	
        }
        catch (Exception ex)
        {
        	Log.w("GaTrackingManager", "trackEventSlient Exception", ex);
        }
        

    }
	
}
