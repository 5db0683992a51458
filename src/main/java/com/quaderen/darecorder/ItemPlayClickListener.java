/*
 * On click, passes the current record's file to the fragment's editFileName. This happens only
 * while no recording is active and a current record exists; otherwise the click is ignored.
 */
package com.quaderen.darecorder;

import android.view.View;

class ItemPlayClickListener implements View.OnClickListener {
    ItemPlayClickListener(RecorderFragment activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        if (!RecorderFragment.recordingActive && null != RecorderFragment.currentRecord) {
            activity.editFileName(RecorderFragment.currentRecord.file);
        }
    }
    
    private final RecorderFragment activity;
}
