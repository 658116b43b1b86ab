/*
 * Builds the highscore pager's pages: each position gets a new HighscoreSubpageFragment for its
 * category, and the count stays zero until setCategories is called. Page transactions are deferred
 * to a later turn of the container's message queue. Pages restored from saved state are removed
 * rather than reattached, so the pager always shows pages built from the current scores.
 */
package com.lannevia.score;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lannevia.fragment.HighscoreSubpageFragment;

import java.util.List;

/** One HighscoreSubpageFragment page per HighscoreCategory. */
public final class HighscorePagerAdapter extends FragmentStatePagerAdapter {

	private final FragmentManager fragmentManager;
	private List categories;

	public HighscorePagerAdapter(FragmentManager fm) {
		super(fm);
		this.fragmentManager = fm;
	}

	public final void setCategories(List categories) {
		this.categories = categories;
	}

	@Override
	public final int getCount() {
		// Returns zero before setCategories, so a pager attached early shows no pages and never
		// reaches getItem with a null list.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public final Fragment getItem(int position) {
		HighscoreSubpageFragment page = new HighscoreSubpageFragment();
		page.setCategory((HighscoreCategory) categories.get(position));
		return page;
	}

	/**
	 * The pages live in the activity's FragmentManager (r7 has no child manager), which may be
	 * running the transaction that shows this pager; their own transaction runs after it.
	 */
	@Override
	public final void finishUpdate(final ViewGroup container) {
		// Because of the post, the pages' transaction has not run yet when finishUpdate returns.
		container.post(new Runnable() {
			@Override
			public void run() {
				HighscorePagerAdapter.super.finishUpdate(container);
			}
		});
	}

	/**
	 * Pages are made afresh from the scores each time the pager is built; the ones a previous
	 * pager left in the shared FragmentManager are removed instead of being shown again.
	 */
	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		Bundle bundle = (Bundle) state;
		if (bundle != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// Only keys starting with "f" are taken as saved fragments; other keys are skipped.
			// super.restoreState is never called, so saved page states are dropped too.
			for (String key : bundle.keySet()) {
				if (key.startsWith("f")) {
					transaction.remove(fragmentManager.getFragment(bundle, key));
				}
			}
			// Allows the commit even after the activity's state has been saved, where commit would
			// throw IllegalStateException.
			transaction.commitAllowingStateLoss();
		}
	}
}
