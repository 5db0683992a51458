/*
 * Forwards a click on its view to the fragment's onFormatClick, the same handler the Flac and Mp3
 * listeners call.
 */
package com.quaderen.darecorder;

import android.view.View;

class OggClickListener implements View.OnClickListener {
    OggClickListener(RecorderFragment activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        this.activity.onFormatClick(v);
    }
    
    private final RecorderFragment activity;
}
