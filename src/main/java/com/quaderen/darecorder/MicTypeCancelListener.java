/*
 * Only dismisses the dialog. It leaves micType and the settings flags unchanged, and its fragment
 * reference goes unused.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class MicTypeCancelListener implements DialogInterface.OnClickListener {
	MicTypeCancelListener(RecorderFragment activity) {
        this.activity = activity;
    }
    

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
    private final RecorderFragment activity;
}
