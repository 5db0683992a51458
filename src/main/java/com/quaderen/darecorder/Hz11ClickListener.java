/*
 * Forwards the click and the clicked view to the fragment's onSampleRateClick. The listener holds
 * no state of its own.
 */
package com.quaderen.darecorder;

import android.view.View;

class Hz11ClickListener implements View.OnClickListener {
	Hz11ClickListener(RecorderFragment activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        this.activity.onSampleRateClick(v);
    }
    
    private final RecorderFragment activity;
}
