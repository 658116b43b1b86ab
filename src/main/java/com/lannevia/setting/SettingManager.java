/*
 * Lazy singleton holding the sound option. getInstance loads it from the default preferences on
 * first use, setEnableSound changes only memory, and save must be called to write it back. When no
 * preferences are available, load keeps the current value and save writes nothing.
 */
package com.lannevia.setting;

import android.content.SharedPreferences;

import com.a.a.util.AppUtilities;

/** The player's options, kept in the default preferences. Sound is on until turned off. */
public final class SettingManager {

	private static final String KEY_ENABLE_SOUND = "SHARED_PREF_KEY_ENABLE_SOUND";
	private static SettingManager instance;

	private boolean enableSound = true;

	public static SettingManager getInstance() {
		if (instance == null) {
			instance = new SettingManager();
			instance.load();
		}
		return instance;
	}

	public final void load() {
		SharedPreferences pref = AppUtilities.getDefaultPreferences();
		if (pref != null) {
			enableSound = pref.getBoolean(KEY_ENABLE_SOUND, true);
		}
	}

	public final void save() {
		SharedPreferences pref = AppUtilities.getDefaultPreferences();
		if (pref != null) {
			// commit writes synchronously; its boolean result is ignored.
			pref.edit().putBoolean(KEY_ENABLE_SOUND, enableSound).commit();
		}
	}

	public final boolean isEnableSound() {
		return enableSound;
	}

	public final void setEnableSound(boolean enableSound) {
		this.enableSound = enableSound;
	}
}
