package com.quaderen.darecorder;

import android.view.View;

/**
 * Click listener that forwards every click to onSampleRateClick with the clicked view.
 */
class ButtonClickForwarder implements View.OnClickListener {

    final RecorderFragment host;

    ButtonClickForwarder(RecorderFragment recorderActivity) {
        this.host = recorderActivity;
    }

    @Override
    public void onClick(View v) {
        this.host.onSampleRateClick(v);
    }
}
