/*
 * On click, passes the fragment's peakLevel to setFftLevel. It mirrors RemainTimeClickListener
 * exactly, so attaching either listener to a view has the same effect.
 */
package com.quaderen.darecorder;

import android.view.View;

class RunTimeClickListener implements View.OnClickListener {
   
	RunTimeClickListener(RecorderFragment activity) {
		this.activity = activity;
    }
	
    /**
     * Same guard as RemainTimeClickListener: licensed, not recording, recordState 0.
     */
    public void onClick(View v) {
        if(!AppGlobals.licenseBlocked) {
       	 if (!RecorderFragment.recordingActive &&  activity.recordState == 0) {
       		 activity.setFftLevel(activity.peakLevel);
       	 }
        }
    }
    
    private final RecorderFragment activity;
}
