package com.quaderen.darecorder;

import android.content.DialogInterface;

import com.actionbarsherlock.view.ActionMode;

/**
 * Positive button of the multi-delete confirmation; hands the action mode to
 * deleteSelectedFiles and closes the dialog.
 */
class ModeConfirmListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	private final ActionMode mode;
	
	ModeConfirmListener(PlaybackFragment act, ActionMode mode) {
		activity = act;
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteSelectedFiles(mode);
		dialog.dismiss();
	}

}
