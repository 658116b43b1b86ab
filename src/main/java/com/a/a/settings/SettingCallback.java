/*
 * Callback receiving the settings once an update attempt has finished.
 */
package com.a.a.settings;

public interface SettingCallback
{
    
    public void onSettingResult(SettingData settingData, boolean downloadFlg);

}
