package com.lannevia.fragment;

import android.view.View;

import com.a.a.log.DebugLog;

final class BackButtonListener implements View.OnClickListener {
	
	private PageFragment pageFragment;
	
	BackButtonListener(PageFragment pageFragment) {
		this.pageFragment = pageFragment;
	}

	@Override
	public final void onClick(View v) {
		DebugLog.debug("FatPageFragment", "onClickListener.onClick");
		// Hands the click to the activity's onBackPressed, so the page has no back handling of its own.
		this.pageFragment.getActivity().onBackPressed();
    }
}
