/*
 * Used as a dialog's OnShowListener. When the dialog shows, it asks the InputMethodManager of the
 * fragment's static activity to show input for the stored EditText. SHOW_IMPLICIT makes this a
 * non-forced request. Waiting for the show callback means the field already belongs to a visible
 * window when the request is made. The stored fragment is unused.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Raises the soft keyboard once the dialog is visible.
 */
class RenameKeyboardListener implements DialogInterface.OnShowListener {
    RenameKeyboardListener(RecorderFragment activity, EditText inputEditText) {
        this.activity = activity;
        this.input = inputEditText;
    }
    
    public void onShow(DialogInterface dialog) {
        ((InputMethodManager)RecorderFragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
    }
    
    private final RecorderFragment activity;
    private final EditText input;
}
