/*
 * Forwards each play-button click, with its view, to the fragment's onPlayClick; it keeps no state
 * of its own.
 */
package com.quaderen.darecorder;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final PlaybackFragment activity;

    PlayButtonClickListener(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPlayClick(v);
    }
}
