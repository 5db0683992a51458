/*
 * Guards the timer dialog. If the license is blocked, nothing happens. Otherwise the listener
 * refuses with a toast while playing or recording, and opens the dialog only when the fragment's
 * recordState is 0. Playing is checked before recording, so if both flags are set the playing
 * message wins. Any other recordState leaves the click silent.
 */
package com.quaderen.darecorder;

import android.view.View;

class PlayRecordClickListener implements View.OnClickListener {
   PlayRecordClickListener(RecorderFragment recFragment) {
        this.activity = recFragment;
    }
    
    public void onClick(View v)
    {
        if (!AppGlobals.licenseBlocked)
        {
            if (RecorderFragment.playing)
            {
                AppGlobals.showToast(RecorderFragment.activity, RecorderFragment.activity.getString(R.string.notifyPlaying));
            }
            else if (RecorderFragment.recordingActive)
            {
                AppGlobals.showToast(RecorderFragment.activity, RecorderFragment.activity.getString(R.string.notifyRecording));
            }
            else if (activity.recordState == 0)
            {
                activity.showTimerDialog();
            }
        }
    }
    
    private final RecorderFragment activity;
}
