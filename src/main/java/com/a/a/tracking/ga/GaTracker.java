/*
 * Keeps one process-wide GaTracker, replaced on each init call, whose af starts as a
 * NoOpTrackerListener and is swapped for the af that u.a().a returns for the tracker ID on the
 * first setContext with a non-null context. trackActivity and getTracker go through whichever af
 * is current. Before init, getTracker hands out a fresh NoOpTrackerListener on every call.
 */
package com.a.a.tracking.ga;

import android.app.Activity;
import android.content.Context;

import com.a.a.log.DebugLog;
import com.google.b.a.a.af;
import com.google.b.a.a.u;

/**
 * Holds the Google Analytics tracker for one tracker ID. Hits go to the no-op listener until a
 * context is set.
 */
public final class GaTracker
{
    private static GaTracker instance;

    private final String trackerId;
    private af tracker;

    private GaTracker(String trackerId)
    {
        this.trackerId = trackerId;
        this.tracker = new NoOpTrackerListener(this);
    }

    public static void init(String trackerId)
    {
        // Each call replaces the previous instance, dropping any af it had set up.
        instance = new GaTracker(trackerId);
    }

    public static GaTracker getInstance()
    {
        return instance;
    }

    /** The no-op listener while no tracker is set up. */
    public static af getTracker()
    {
        return instance == null ? new NoOpTrackerListener(null) : instance.tracker;
    }

    public final void setContext(Context context)
    {
        // The instanceof check makes the swap happen at most once per instance, so later calls
        // keep the current af; the context itself is only tested for null.
        if (context != null && tracker instanceof NoOpTrackerListener)
        {
            DebugLog.debug("GaTracker", "setContext; trackerId=" + trackerId);
            tracker = u.a().a(trackerId);
        }
    }

    /** Sends the activity's class name as a view. */
    public final void trackActivity(Activity activity)
    {
        tracker.a(activity.getClass().getName());
    }
}
