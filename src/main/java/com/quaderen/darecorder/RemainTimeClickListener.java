/*
 * On click, passes the fragment's peakLevel to setFftLevel. This happens only when the license is
 * not blocked, no recording is active and recordState is 0.
 */
package com.quaderen.darecorder;

import android.view.View;

class RemainTimeClickListener implements View.OnClickListener {
    
	RemainTimeClickListener(RecorderFragment activity) {
        this.activity = activity;
    }
	
    public void onClick(View v) {	
        if(!AppGlobals.licenseBlocked) {
       	 if (!RecorderFragment.recordingActive &&  activity.recordState == 0) {
       		 activity.setFftLevel(activity.peakLevel);
      	 }
        }
    }
    
    private final RecorderFragment activity;
}
