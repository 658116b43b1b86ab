/*
 * Holds the SettingData being filled and starts a background thread to refresh it. update must run
 * first, because loadFromSharedPref fills the settingData field that update sets.
 */
package com.a.a.settings;

import android.content.SharedPreferences;

import com.a.a.config.CriConfig;
import com.a.a.log.DebugLog;
import com.a.a.util.AppUtilities;
import com.a.a.util.DateUtils;
import com.a.a.util.SystemUtils;

public final class SettingManager
{
    SettingData settingData;


    public final void update(SettingCallback callback, SettingData mSettingData)
    {
        settingData = mSettingData;
        (new SettingUpdateThread(this, callback)).start();

    }



    protected final boolean loadFromSharedPref()
    {
        DebugLog.debug("SettingManager", "loadSettingFromSharedPref");
        
        boolean loaded = false;

        try
        {
            SharedPreferences sharePref = AppUtilities.getDefaultPreferences();

            if (sharePref != null)
            {
                // With no stored timestamp lastUpdate is 0, so the age is the whole current time,
                // and the cache is read only if that fits within CriConfig.oneDayMillis.
                long lastUpdate = sharePref.getLong("SHARED_PREF_KEY_SETTING_LAST_UPDATE", 0);
                long currentTsMs = DateUtils.getLocalTimeMillis();

                // Cached settings are only used while they are not older than the configured period
                if (currentTsMs - lastUpdate <= CriConfig.oneDayMillis)
                {
                    String curr = sharePref.getString("SHARED_PREF_KEY_SETTING_JSON", "");

                    // An empty stored string makes loadFromString return false without parsing.
                    loaded = settingData.loadFromString(curr);
                }

            }
        }
        catch (Exception ex)
        {
            SystemUtils.handleException("SettingManager", "loadSettingFromJson error", ex);
        }

        return loaded;
    }

}
