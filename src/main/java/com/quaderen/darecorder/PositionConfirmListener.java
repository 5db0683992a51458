package com.quaderen.darecorder;

import android.content.DialogInterface;

class PositionConfirmListener implements DialogInterface.OnClickListener {
	PositionConfirmListener(RecorderFragment activity, int position) {
        this.activity = activity;
        this.position = position;
    }
	
	/**
	 * Deletes first, then clears the current-record state and asks the menu and display to
	 * rebuild. reloadRequested lets the list reload afterwards.
	 */
	public void onClick(DialogInterface dialog, int which) {       
        this.activity.deleteRecord(this.position); 
        dialog.dismiss();        
        AppGlobals.currentRecordReady = false;
        RecorderFragment.currentRecord = null;
        RecorderFragment.activity.invalidateOptionsMenu();       
        activity.resetDisplay();
        RecorderFragment.reloadRequested = true;
    }
	
	private final RecorderFragment activity;
	private final int position;
}
