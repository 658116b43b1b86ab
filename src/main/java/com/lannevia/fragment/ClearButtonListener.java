/*
 * Asks for confirmation before a subpage's high scores are cleared; OK hands over to
 * ClearConfirmListener, and Cancel just closes the dialog.
 */
package com.lannevia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.a.a.log.DebugLog;

final class ClearButtonListener implements View.OnClickListener {
	
	private HighscoreSubpageFragment subpage;

	ClearButtonListener(HighscoreSubpageFragment subpage) {
		this.subpage = subpage;
	}

	@Override
	public final void onClick(View v) {
		DebugLog.debug("HighscoreSubpageFragment", "btnStart.onClick");
		
		// Acts only on the subpage's own clear button.
		if (v == this.subpage.clearButton) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.subpage.getActivity());
			builder.setTitle("Clear score record!");
			builder.setMessage("Confirm?");
			builder.setPositiveButton("OK", new ClearConfirmListener(this.subpage));
			builder.setNegativeButton("Cancel", null);
			builder.show();
		}
	}
}
