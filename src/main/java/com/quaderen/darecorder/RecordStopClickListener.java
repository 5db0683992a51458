/*
 * Forwards a click and its view to the fragment's onStopClick. The listener holds no state itself.
 */
package com.quaderen.darecorder;

import android.view.View;

class RecordStopClickListener implements View.OnClickListener {
    RecordStopClickListener(RecorderFragment recFragment) {
        this.activity = recFragment;
    }
    
    public void onClick(View v) {
        this.activity.onStopClick(v);
    }
    
    private final RecorderFragment activity;
}
