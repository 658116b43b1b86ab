/*
 * Sends queued TrackingData entries to CriConfig.API_REPORT_TRACKING from a shared Timer. start
 * schedules FlushTask to call flushPendingData every 10 seconds, after a first delay of 10
 * seconds. Each flush drains the static pendingData list in order, sending one request per entry.
 */
package com.a.a.tracking;

import android.util.Log;

import com.a.a.config.CriConfig;
import com.a.a.log.DebugLog;
import com.a.a.net.NetworkUtilities;
import com.a.a.util.StringUtils;
import com.a.a.util.SystemUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class ActivityLogManager extends BaseTracker
{
    private static Timer timer = new Timer();
    private static List pendingData = new ArrayList();
    /**
     * Set while a flush drains the queue, so overlapping timer runs return at once; the check and
     * the set both happen under lock.
     */
    private static boolean flushing = false;
    private static Object lock = new Object();

    public static void start() 
    {
        if (StringUtils.isNullOrEmpty(CriConfig.API_REPORT_TRACKING))
            DebugLog.warn("ActivityLogManager", "CriConfig.API_REPORT_TRACKING is not set");

        timer.schedule(new FlushTask(), 10000, 10000);
    }
	
	
	static void flushPendingData()
	{
        // Only one flush at a time, and only while the network is available
        synchronized(lock)
        {
            if (!NetworkUtilities.hasNetwork()) return;           
            if (flushing) return;
            
            flushing = true;
        }
        
        TrackingData trackingData;
        
		while (pendingData.size() > 0)
		{
			// Entries are removed before sending, so an entry whose request fails is logged and
			// dropped, not retried.
			trackingData = (TrackingData)pendingData.remove(0);
		    
	        DebugLog.debug("ActivityLogManager", "_trackData; " + trackingData.type);			
		    
			try
			{
				InputStream stream = NetworkUtilities.openStream(CriConfig.API_REPORT_TRACKING, StringUtils.toNameValuePairs(trackingData.params));
				
				if (stream != null)
				{
					// Only the stream is opened and closed; the response body is never read.
					stream.close();					
				}
				else
				{
					DebugLog.warn("ActivityLogManager", "_trackDataThrowsException; stream is null");
				}
				
			}
			catch (NullPointerException ex)
			{
				// Entries marked silent only log a warning instead of going through
				// SystemUtils.handleException.
				if (trackingData.silent)
					Log.w("ActivityLogManager", "_trackData NullPointerException", ex);		        
				else
					SystemUtils.handleException("ActivityLogManager", "_trackData NullPointerException", ex);
			}
			catch (Exception ex)
			{
				if (trackingData.silent)
					Log.w("ActivityLogManager", "_trackData Exception", ex);					
				else
					SystemUtils.handleException("ActivityLogManager", "_trackData Exception", ex);
			}
		}
		
        flushing = false;
	}
}
