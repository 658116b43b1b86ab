/*
 * Runs a one-time setup of shared helpers from a Context: app utilities first, then system and
 * display utilities, then tracking. Only the first call does any work.
 */
package com.a.a.image;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.a.a.log.DebugLog;
import com.a.a.tracking.TrackingApi;
import com.a.a.util.AppUtilities;
import com.a.a.util.DisplayUtils;
import com.a.a.util.SystemUtils;

public final class ImageUtilities
{

    /**
     * 初期化する
     * 
     * @param context
     *            コンテキスト
     */
    public static void init(final Context context)
    {
        if (initialized)
        {
            return;
        }
        // The flag is set before any setup work, so if a later step throws, every following call
        // still returns early and setup is not retried.
        initialized = true;
        AppUtilities.initAppUtils(context);
        if ((context instanceof Activity) == true)
		{
        	Activity activity = (Activity)context;
        	DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
        }
        else
        {
            // A non-Activity context only produces a warning; the remaining helpers are still
            // initialized.
            DebugLog.warn("ImageUtilities",
                    "ImageUtilities is not init; context is not Activity");
        }

        // SystemUtils初期化
        SystemUtils.initSystemUtils(context);
        // DisplayUtils初期化
        DisplayUtils.initDisplayUtils(context);
        TrackingApi.init();
    }
    
    private static boolean initialized = false;
}
