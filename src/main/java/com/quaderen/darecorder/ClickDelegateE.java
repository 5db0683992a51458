package com.quaderen.darecorder;

import android.view.View;

/**
 * Forwards clicks to the fragment's stop handler.
 */
class ClickDelegateE implements View.OnClickListener {
    ClickDelegateE(RecorderFragment recFragment) {
        this.activity = recFragment;
    }
    
    public void onClick(View v) {
        this.activity.onStopClick(v);
    }
    
    private final RecorderFragment activity;
}
