/*
 * Forwards a click and its view to the fragment's onStartClick. The listener keeps no state of its
 * own.
 */
package com.quaderen.darecorder;

import android.view.View;

class RecordStartClickListener implements View.OnClickListener {
    RecordStartClickListener(RecorderFragment recFragment) {
        this.activity = recFragment;
    }
    
    public void onClick(View v) {
        this.activity.onStartClick(v);
    }
    
    private final RecorderFragment activity;
}
