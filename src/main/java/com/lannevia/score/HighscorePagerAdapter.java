package com.lannevia.score;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lannevia.fragment.HighscoreSubpageFragment;

import java.util.List;

/** One HighscoreSubpageFragment page per HighscoreCategory. */
public final class HighscorePagerAdapter extends FragmentStatePagerAdapter {

	private List categories;

	public HighscorePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public final void setScores(List categories) {
		this.categories = categories;
	}

	@Override
	public final int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public final Fragment getItem(int position) {
		HighscoreSubpageFragment page = new HighscoreSubpageFragment();
		page.setCategory((HighscoreCategory) categories.get(position));
		return page;
	}
}
