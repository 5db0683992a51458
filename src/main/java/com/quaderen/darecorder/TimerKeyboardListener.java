/*
 * Used as a dialog's OnShowListener. When the dialog shows, it asks the InputMethodManager of the
 * fragment's static activity to show input for the stored field with SHOW_IMPLICIT. The field is
 * typed only as a TextView. The stored fragment is never read.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Raises the soft keyboard when the dialog shows.
 */
class TimerKeyboardListener implements DialogInterface.OnShowListener {
    TimerKeyboardListener(RecorderFragment activity, TextView inputEditText) {
        this.activity = activity;
        this.input = inputEditText;
    }
    
    public void onShow(DialogInterface dialog) {
        ((InputMethodManager)RecorderFragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
    }
    
    private final RecorderFragment activity;
    private final TextView input;
}
