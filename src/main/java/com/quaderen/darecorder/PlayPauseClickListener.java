/*
 * Forwards each pause/resume click, with its view, to the fragment's onPauseResumeClick; it keeps
 * no state of its own.
 */
package com.quaderen.darecorder;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final PlaybackFragment activity;

    PlayPauseClickListener(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPauseResumeClick(v);
    }
}
