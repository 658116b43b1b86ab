/*
 * Holds the settings JSON and the two version strings read from it, and compares them with the
 * running app version. Both loaders clear the loaded flag first, so a failed load leaves isLoaded
 * false. loadFromString parses text and hands it to loadFromJson, which keeps the JSON text for
 * caching. The version checks convert both strings to integers and report true only when both are
 * positive and the settings version is higher.
 */
package com.a.a.settings;

import com.a.a.log.DebugLog;
import com.a.a.util.AppUtilities;
import com.a.a.util.StringUtils;
import com.a.a.util.SystemUtils;

import org.json.JSONObject;

public class SettingData
{
    private String minVersion = "";
    private String latestVersion = "";

    /**
     * Text form of the last accepted JSON; the update thread writes it to shared preferences.
     */
    private String originalJson = "";
    private JSONObject json;


    private boolean loaded = false;

    public final String getOriginalJson()
    {
        return originalJson;
    }

    public final boolean loadFromString(String sJson)
    {
        loaded = false;
        boolean ret = false;

        if (!StringUtils.isNullOrEmpty(sJson))
        {
            try
            {
                JSONObject jsob = new JSONObject(sJson);

                ret = loadFromJson(jsob);
            }
            catch (Exception ex)
            {
                SystemUtils.handleException("SettingData", "setOrginialJson error; sJson=" + sJson, ex);
            }
        }

        return ret;
    }


    public boolean loadFromJson(JSONObject sJson)
    {
        loaded = false;
        boolean ret = false;

        if (sJson != null)
        {
            try
            {
                DebugLog.debug("SettingData", "sJson=" + sJson.toString());

                originalJson = sJson.toString();
                json = sJson;

                // Both keys are required: getString throws if either is missing, so loaded stays
                // false, even though originalJson and json have already been replaced.
                minVersion = json.getString("min_version");
                latestVersion = json.getString("latest_version");

                loaded = true;
                ret = true;
            }
            catch (Exception ex)
            {
                SystemUtils.handleException("SettingData", "setOrginialJson erro; json=" + sJson.toString(), ex);
            }
        }

        return ret;

    }


    public final boolean isLoaded()
    {
        return loaded;
    }

    public final boolean isForceUpdate()
    {
        boolean isNewer = false;

        // Check if smaller than the min version
        int verCurr = AppUtilities.convertAppVersionToInteger(AppUtilities.getAppVersion());
        int verNew = AppUtilities.convertAppVersionToInteger(minVersion);

        // Example: a current version converting to 100 and a min_version converting to 120 gives
        // true; a result of 0 or less on either side gives false.
        if (verCurr > 0 && verNew > 0 && verNew > verCurr)
        {
            isNewer = true;
        }

        return isNewer;
    }

    public final boolean hasNewVersion()
    {
        boolean isNewer = false;

        int verCurr = AppUtilities.convertAppVersionToInteger(AppUtilities.getAppVersion());
        int verNew = AppUtilities.convertAppVersionToInteger(latestVersion);

        if (verCurr > 0 && verNew > 0 && verNew > verCurr)
        {
            isNewer = true;
        }


        return isNewer;
    }

}
