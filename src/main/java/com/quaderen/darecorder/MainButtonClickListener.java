package com.quaderen.darecorder;

import android.view.View;

/**
 * Forwards the click to the fragment's pause/resume handler.
 */
class MainButtonClickListener implements View.OnClickListener {
    final PlaybackFragment activity;

    MainButtonClickListener(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPauseResumeClick(v);
    }
}
