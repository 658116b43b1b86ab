/*
 * Feeds a list of ScoreRecord entries to a list view, one TextView per row. Rows are numbered from
 * 1 in list order, so the list must already be sorted best first. scoreType is accepted but not
 * kept, and setEntries only swaps the list without calling notifyDataSetChanged.
 */
package com.lannevia.score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Lists a level's scores as "rank. name  time". */
public final class HighscoreAdapter extends BaseAdapter {

	private final Context context;
	private List entries;

	public HighscoreAdapter(Context context, int scoreType, List entries) {
		this.context = context;
		this.entries = entries;
	}

	public final void setEntries(List entries) {
		this.entries = entries;
	}

	@Override
	public final int getCount() {
		return entries.size();
	}

	@Override
	public final Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are the records' database ids.
		return ((ScoreRecord) entries.get(position)).getId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is always a TextView made here, so the cast holds.
		TextView view = convertView != null ? (TextView) convertView : new TextView(context);
		ScoreRecord record = (ScoreRecord) entries.get(position);
		// The time is shown to three decimals, so the third record at 12.3456 s shows as "3. name
		// 12.346s"; no Locale is passed, so a decimal-comma locale shows "12,346s".
		view.setText((position + 1) + ". " + record.getUserName() + "  " + String.format("%.3fs", record.getTimeUsed()));
		view.setTextSize(20);
		return view;
	}
}
