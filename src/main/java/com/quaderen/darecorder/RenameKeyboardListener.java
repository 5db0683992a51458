package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Raises the soft keyboard once the dialog is visible. The flag value 1 is SHOW_IMPLICIT.
 */
class RenameKeyboardListener implements DialogInterface.OnShowListener {
    RenameKeyboardListener(RecorderFragment activity, EditText inputEditText) {
        this.activity = activity;
        this.input = inputEditText;
    }
    
    public void onShow(DialogInterface dialog) {
        ((InputMethodManager)RecorderFragment.activity.getSystemService("input_method")).showSoftInput(this.input, 1);
    }
    
    private final RecorderFragment activity;
    private final EditText input;
}
