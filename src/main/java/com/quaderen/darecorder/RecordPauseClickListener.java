/*
 * Forwards a click and its view to the fragment's onPauseClick. The listener keeps no state of its
 * own.
 */
package com.quaderen.darecorder;

import android.view.View;

class RecordPauseClickListener implements View.OnClickListener {
    RecordPauseClickListener(RecorderFragment recFragment) {
        this.activity = recFragment;
    }
    
    public void onClick(View v) {
        this.activity.onPauseClick(v);
    }
    
    private final RecorderFragment activity;
}
