package com.quaderen.darecorder;

import android.view.View;

/**
 * Behaves exactly like Hz22ClickListener and also forwards to onSampleRateClick.
 */
class Hz44ClickListener implements View.OnClickListener {

    final RecorderFragment host;

    Hz44ClickListener(RecorderFragment recorderActivity) {
        this.host = recorderActivity;
    }

    @Override
    public void onClick(View v) {
        // This class and Hz22ClickListener share no code; both hand v on unchanged.
        this.host.onSampleRateClick(v);
    }
}
