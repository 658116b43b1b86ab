/*
 * Options page with a sound on/off check box and a version label. The shared SettingManager is
 * loaded each time the view is built, and its sound flag sets the check box. SoundCheckListener
 * then writes each change back and saves it through soundSettings.
 */
package com.lannevia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a.a.log.DebugLog;
import com.a.a.util.AppUtilities;
import com.lannevia.click999.R;
import com.lannevia.setting.SettingManager;

/** This class represents an options page. */
public final class OptionPageFragment extends PageFragment {

	private TextView versionView;
	private CheckBox soundCheckBox;
	
	/**
	 * Package-private so SoundCheckListener can reach the same SettingManager.
	 */
	SettingManager soundSettings;
	
	public OptionPageFragment() {
		this.soundSettings = SettingManager.getInstance();
		new OptionClickListener(this);
	}
	
	@Override
	public final String getPageName() {
		return "OptionPageFragment";
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugLog.debug("OptionPageFragment", "onCreateView");
		
		this.inflater = inflater;
		
		View view = inflater.inflate(R.layout.fragment_option, container, false);		
		// Loaded before initUi so the check box shows the stored value, not a stale one.
		this.soundSettings.load();
		this.initUi(inflater, view);
		return view;
	}
	
	@Override
	protected final void initUi(LayoutInflater inflater, View view) {
		DebugLog.debug("OptionPageFragment", "initUi");
		super.initUi(inflater, view);
		
		this.soundCheckBox = (CheckBox) view.findViewById(R.id.cboxEnableSound);
		this.versionView = (TextView) view.findViewById(R.id.tvVersion);		
		
		// Set before the listener is attached, so showing the stored value does not trigger a
		// save.
		this.soundCheckBox.setChecked(this.soundSettings.isEnableSound());
		this.soundCheckBox.setOnCheckedChangeListener(new SoundCheckListener(this));
		
		// Text comes from AppUtilities at each view creation.
		this.versionView.setText("Version: " + AppUtilities.getAppVersion());
	}
	
	@Override
	public final void onResume() {
		DebugLog.debug("OptionPageFragment", "onResume");
		super.onResume();
	}
	
	@Override
	public final void onPause() {
		DebugLog.debug("OptionPageFragment", "onPause");
		super.onPause();
	}
}
