/*
 * Forwards a click on its view to the fragment's onFormatClick, the same handler the Mp3 and Ogg
 * listeners call.
 */
package com.quaderen.darecorder;

import android.view.View;

class FlacClickListener implements View.OnClickListener {
    FlacClickListener(RecorderFragment activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        this.activity.onFormatClick(v);
    }
    
    private final RecorderFragment activity;
}
