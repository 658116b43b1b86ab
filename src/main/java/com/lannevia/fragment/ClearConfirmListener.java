/*
 * Deletes the stored scores of the subpage's category, then reloads its list with at most 10
 * scores, so the list shows what is left.
 */
package com.lannevia.fragment;

import android.content.DialogInterface;

import com.a.a.log.DebugLog;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	
	private HighscoreSubpageFragment subpage;

	ClearConfirmListener(HighscoreSubpageFragment subpage) {
		this.subpage = subpage;
	}

	@Override
	public final void onClick(DialogInterface ld, int id) {
		int affectedRows = this.subpage.scoreManager.clearTable(this.subpage.scoreCategory.id); 
		DebugLog.debug("HighscoreSubpageFragment", "showConfirmDialog; deleteAll; affectedRows=" + affectedRows);
		
		this.subpage.scoreListAdapter.setEntries(this.subpage.scoreManager.getScores(this.subpage.scoreCategory.id, 10));
		// Without this notify the ListView keeps drawing the old rows.
		this.subpage.scoreListAdapter.notifyDataSetChanged();
	}
}
