package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Raises the soft keyboard when the dialog shows. The flag value 1 is SHOW_IMPLICIT.
 */
class TimerKeyboardListener implements DialogInterface.OnShowListener {
    TimerKeyboardListener(RecorderFragment activity, TextView inputEditText) {
        this.activity = activity;
        this.input = inputEditText;
    }
    
    public void onShow(DialogInterface dialog) {
        ((InputMethodManager)RecorderFragment.activity.getSystemService("input_method")).showSoftInput(this.input, 1);
    }
    
    private final RecorderFragment activity;
    private final TextView input;
}
