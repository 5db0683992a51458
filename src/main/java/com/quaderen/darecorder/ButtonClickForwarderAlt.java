package com.quaderen.darecorder;

import android.view.View;

/**
 * Behaves exactly like ButtonClickForwarder and also forwards to onSampleRateClick.
 */
class ButtonClickForwarderAlt implements View.OnClickListener {

    final RecorderFragment host;

    ButtonClickForwarderAlt(RecorderFragment recorderActivity) {
        this.host = recorderActivity;
    }

    @Override
    public void onClick(View v) {
        this.host.onSampleRateClick(v);
    }
}
