/*
 * Click listener for the options page that only logs the click; it keeps no reference to the page.
 */
package com.lannevia.fragment;

import android.view.View;

import com.a.a.log.DebugLog;

final class OptionClickListener implements View.OnClickListener {
	
	
	OptionClickListener(OptionPageFragment optionSubpage) {
	}
	
	@Override
	public final void onClick(View v) {
		DebugLog.debug("OptionPageFragment", "onClickListener.onClick");
	}
}
