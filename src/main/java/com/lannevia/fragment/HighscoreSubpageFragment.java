/*
 * Shows one high-score category: its title, a list of at most 10 scores from the shared
 * ScoreManager, and a clear button. The button leads through ClearButtonListener to
 * ClearConfirmListener. Those listeners read the package-private fields clearButton, scoreManager
 * and scoreCategory and refresh the list through scoreListAdapter, so these fields stay visible
 * within the package.
 */
package com.lannevia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.log.DebugLog;
import com.lannevia.click999.R;
import com.lannevia.score.HighscoreAdapter;
import com.lannevia.score.HighscoreCategory;
import com.lannevia.score.ScoreManager;

public final class HighscoreSubpageFragment extends PageFragment {

	HighscoreAdapter scoreListAdapter;
	HighscoreCategory scoreCategory;
	ScoreManager scoreManager;
	
	Button clearButton;
	private ListView listView;
	private TextView titleView;
	private View.OnClickListener clearClickListener;
	
	/**
	 * The clear listener is made here, before initUi, which attaches it once the view exists.
	 */
	public HighscoreSubpageFragment() {
		scoreManager = ScoreManager.getInstance();
		clearClickListener = new ClearButtonListener(this);
	}
	
	@Override
	public final String getPageName() {
		return "HighscoreSubpageFragment";
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugLog.debug("HighscoreSubpageFragment", "onCreateView");
		
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.fragment_highscore_subpage, container, false);		
		initUi(inflater, view);
		return view;
	}
	
	@Override
	protected final void initUi(LayoutInflater inflater, View view) {
		DebugLog.debug("HighscoreSubpageFragment", "initUi");
		super.initUi(inflater, view);
		
		this.clearButton = (Button) view.findViewById(R.id.btnClear);
		this.listView = (ListView) view.findViewById(R.id.lvHighscore);
		this.titleView = (TextView) view.findViewById(R.id.tvTitle);		
		
		this.clearButton.setOnClickListener(this.clearClickListener);
		// setCategory must have been called before the view is built; with scoreCategory still
		// null this line throws a NullPointerException.
		scoreListAdapter = new HighscoreAdapter(getActivity(), scoreCategory.scoreType
				, this.scoreManager.getScores(scoreCategory.id, 10));

		this.listView.setAdapter(this.scoreListAdapter);
		this.titleView.setText(this.scoreCategory.title);
	}
	
	/**
	 * Only stores the category; it takes effect the next time initUi runs.
	 */
	public final void setCategory(HighscoreCategory category) {
		this.scoreCategory = category;
	}
	
	@Override
	public final void onResume() {
		DebugLog.debug("HighscoreSubpageFragment", "onResume");
		super.onResume();
	}
	
	@Override
	public final void onPause() {
		DebugLog.debug("HighscoreSubpageFragment", "onPause");
		super.onPause();
	}
}
