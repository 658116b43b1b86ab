/*
 * Settings result that counts as loaded only when the parent parse succeeds and the JSON object is
 * non-null.
 */
package com.lannevia.click999.update;

import com.a.a.settings.SettingData;

import org.json.JSONObject;

public final class UpdateSettingData extends SettingData
{
  @Override
  public final boolean loadFromJson(JSONObject json)
  {
    boolean isSuccess = super.loadFromJson(json);

    isSuccess = isSuccess && json != null;

    return isSuccess;
  }
}
