/*
 * Passes the clicked view from each onClick straight to onSampleRateClick on the RecorderFragment
 * given to the constructor.
 */
package com.quaderen.darecorder;

import android.view.View;

class Hz22ClickListener implements View.OnClickListener {

    final RecorderFragment host;

    Hz22ClickListener(RecorderFragment recorderActivity) {
        this.host = recorderActivity;
    }

    @Override
    public void onClick(View v) {
        this.host.onSampleRateClick(v);
    }
}
