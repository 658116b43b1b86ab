/*
 * Hosts a ViewPager of high-score pages built by HighscorePagerAdapter from the category list
 * given through setCategories. The adapter and pager are created in onCreateView. onResume then
 * asks the adapter to rebuild its pages each time the page comes back.
 */
package com.lannevia.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.log.DebugLog;
import com.lannevia.click999.R;
import com.lannevia.score.HighscorePagerAdapter;

import java.util.List;

/**
 * setCategories must be called before the view is built. The list reaches the adapter only during view
 * creation.
 */
public final class HighscorePageFragment extends PageFragment {

	private ViewPager pager;
	private HighscorePagerAdapter scorePagerAdapter;
	/**
	 * A raw List handed to the adapter as it is.
	 */
	private List categories;
	
	@Override
	public final String getPageName() {
		return "HighscorePageFragment";
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugLog.debug("HighscorePageFragment", "onCreateView");
		
		this.inflater = inflater;
		
		View view = inflater.inflate(R.layout.fragment_highscore, container, false);		
		initUi(inflater, view);
		
		// Uses the fragment's own FragmentManager so the subpages it makes are managed by it.
		this.scorePagerAdapter = new HighscorePagerAdapter(getFragmentManager());
		// If setCategories was not called first, categories is still null here and is passed on as null.
		this.scorePagerAdapter.setCategories(this.categories);
		this.scorePagerAdapter.notifyDataSetChanged();
		
		this.pager = (ViewPager) view.findViewById(R.id.vpHighScore);
		// The adapter is filled before it is attached, so the pager gets its pages at the start.
		this.pager.setAdapter(this.scorePagerAdapter);
		
		return view;
	}
	
	@Override
	protected final void initUi(LayoutInflater inflater, View view) {
		DebugLog.debug("HighscorePageFragment", "initUi");
		super.initUi(inflater, view);
	}
	
	public final void setCategories(List categories) {
		this.categories = categories;
	}
	
	@Override
	public final void onResume() {
		DebugLog.debug("HighscorePageFragment", "onResume");
		super.onResume();
		// Relies on onCreateView having run first, since scorePagerAdapter is only created there.
		this.scorePagerAdapter.notifyDataSetChanged();		//Re-generate pages
		DebugLog.debug("HighscorePageFragment", "onResume; count=" + this.scorePagerAdapter.getCount());
	}
	
	@Override
	public final void onPause() {
		DebugLog.debug("HighscorePageFragment", "onPause");
		super.onPause();
	}
}
