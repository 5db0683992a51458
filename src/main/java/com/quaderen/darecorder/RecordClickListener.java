package com.quaderen.darecorder;

import android.view.View;

/**
 * While a recording is active, a toast is shown instead of the speed dialog.
 */
class RecordClickListener implements View.OnClickListener {
    final PlaybackFragment activity;

    RecordClickListener(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlaybackFragment.recordingActive) {
            AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.notifyRecording));
        } else {
            // Passes the current play speed and speed mode to the dialog, with the literal 1 as its
            // third argument.
            this.activity.showSpeedDialog(PlaybackFragment.playSpeed, PlaybackFragment.playSpeedMode, 1, this.activity.playSpeedView);
        }
    }
}
