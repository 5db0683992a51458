/*
 * Negative button of the multi-delete confirmation. It finishes the action mode passed in by
 * ActionModeCallback, which clears the selection unless actionModeActive is set, then closes the
 * dialog.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

import com.actionbarsherlock.view.ActionMode;

class ModeDismissListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	private final ActionMode mode;
	
	ModeDismissListener(PlaybackFragment act, ActionMode mode) {
		activity = act;
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mode.finish();
		dialog.dismiss();
	}

}
