/*
 * Writes each change of the sound check box to the options page's SettingManager and saves it at
 * once.
 */
package com.lannevia.fragment;

import android.widget.CompoundButton;

final class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private OptionPageFragment optionPage;

	SoundCheckListener(OptionPageFragment optionSubpage) {
		this.optionPage = optionSubpage;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.optionPage.soundSettings.setEnableSound(isChecked);
		this.optionPage.soundSettings.save();
	}
}
