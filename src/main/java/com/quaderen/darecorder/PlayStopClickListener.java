/*
 * Forwards each stop click, with its view, to the fragment's onStopClick; it keeps no state of its
 * own.
 */
package com.quaderen.darecorder;

import android.view.View;

class PlayStopClickListener implements View.OnClickListener {
    final PlaybackFragment activity;

    PlayStopClickListener(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onStopClick(v);
    }
}
