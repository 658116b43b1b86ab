/*
 * Runs the settings refresh off the calling thread. Settings that are already loaded are reported
 * at once. Otherwise the JSON is downloaded, loaded, cached in shared preferences with a
 * timestamp, and reported with downloadFlg true. A failed download or load falls back to
 * SettingManager.loadFromSharedPref, and the callback then gets downloadFlg false whatever that
 * call returns.
 */
package com.a.a.settings;

import android.content.SharedPreferences;

import com.a.a.config.CriConfig;
import com.a.a.log.DebugLog;
import com.a.a.net.NetworkUtilities;
import com.a.a.util.AppUtilities;
import com.a.a.util.DateUtils;
import com.a.a.util.StringUtils;
import com.a.a.util.SystemUtils;

import org.json.JSONObject;

final class SettingUpdateThread extends Thread
{
    private SettingManager manager;
    private final SettingCallback callback;


    SettingUpdateThread(SettingManager mgr, SettingCallback cb)
    {
        super();

        manager = mgr;
        callback = cb;
    }


    @Override
    public final void run()
    {
        SettingData settingData = manager.settingData;

        // Skips the network when the shared SettingData was already loaded, and still passes
        // downloadFlg true.
        if (settingData.isLoaded())
        {
            if (callback != null)
                callback.onSettingResult(settingData, true);

            return;
        }

        // download setting 
        DebugLog.debug("SettingManager", "download setting json");

        try
        {
            String sJson = NetworkUtilities.fetchString(CriConfig.API_SETTING, null);
            JSONObject sJsonObj = StringUtils.parseJson(sJson);
            
            com.google.android.gms.ads.a.a_2 ad = new com.google.android.gms.ads.a.a_2(sJsonObj);
            
            // The JSON handed to loadFromJson is the one returned by a() on the object built from
            // the parsed response, not the response itself.
            JSONObject json = ad.a();
            

            if (settingData.loadFromJson(json))
            {
                // Save to shared pref
                SharedPreferences sharePref = AppUtilities.getDefaultPreferences();


                if (sharePref != null)
                {
                    SharedPreferences.Editor ed = sharePref.edit(); 
                    ed.putString("SHARED_PREF_KEY_SETTING_JSON", settingData.getOriginalJson());
                    // loadFromSharedPref compares against the timestamp saved here to decide
                    // whether the cache is still fresh.
                    ed.putLong("SHARED_PREF_KEY_SETTING_LAST_UPDATE", DateUtils.getLocalTimeMillis());

                    // commit writes synchronously; this already runs on the worker thread, not on
                    // the caller's.
                    ed.commit();
                }

                // Call callback
                if (callback != null)
                    callback.onSettingResult(settingData, true);
                
                return;
            }
        }
        catch (Exception ex)
        {
            SystemUtils.handleException("SettingManager", "updateSetting run Exception", ex);
        }


        if (manager.loadFromSharedPref())
        {
            if (callback != null)
                callback.onSettingResult(settingData, false); 
        }
        else
        {
            if (callback != null)
                callback.onSettingResult(settingData, false);
            
        }

    }

}
