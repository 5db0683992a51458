package com.quaderen.darecorder;

import android.view.View;

/**
 * Opens the go-to dialog only when not recording, the play state is nonzero, playing is set
 * and the duration is positive.
 */
class SeekClickListener implements View.OnClickListener {
    final PlaybackFragment activity;

    SeekClickListener(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PlaybackFragment.recordingActive && this.activity.playState != 0 && PlaybackFragment.playing && PlaybackFragment.duration > 0) {
            // The position is divided by ten with truncation, so 59 becomes 5.
            this.activity.showGoToDialog((long) (this.activity.playPosition / 10));
        }
    }
}
