/*
 * Base class for the app's pages. initUi connects an optional back button to BackButtonListener,
 * and onResume stores the name of the page now showing.
 */
package com.lannevia.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.a.a.log.DebugLog;
import com.lannevia.click999.R;

public abstract class PageFragment extends Fragment {

	/**
	 * Static, so it holds the name of whichever page resumed last, across all instances.
	 */
	private static String currentPageName;
	public LayoutInflater inflater;
	private Button backButton;
	
	public abstract String getPageName ();
	
	/**
	 * Subclasses call this first, then look up their own views.
	 */
	protected void initUi(LayoutInflater inflater, View view) {
		this.inflater = inflater;
		view.findViewById(R.id.rlRoot);
		this.backButton = (Button) view.findViewById(R.id.btnBack);
		
		// Layouts with no btnBack get no back handler.
		if (backButton != null) {
			backButton.setOnClickListener(new BackButtonListener(this));
		}
	}
	
	@Override
	public void onResume() {

		currentPageName = getPageName();		//HighscorePageFragment, OptionPageFragment, etc.
		DebugLog.debug("FatPageFragment", "onResume; currentPageFragment=" + currentPageName);
		super.onResume();
	}
}
