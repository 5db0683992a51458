/*
 * When nothing is playing, opens the fragment's speed dialog with the current record speed, the
 * speed mode, a 0 argument and the speed label. While playback runs, it only shows the
 * notifyPlaying toast.
 */
package com.quaderen.darecorder;

import android.view.View;

class PlayOrRecordClickListener implements View.OnClickListener {
    PlayOrRecordClickListener(RecorderFragment activity) {
        this.activity = activity;
    }
   
    public void onClick(View v) {
        if (!RecorderFragment.playing) {
            activity.showSpeedDialog(RecorderFragment.recordSpeed, RecorderFragment.recordSpeedMode, 0, activity.recSpeedText);
        } else {
           AppGlobals.showToast(RecorderFragment.activity,RecorderFragment.activity.getString(R.string.notifyPlaying));       
        }
    }
    
	private final RecorderFragment activity;
}
