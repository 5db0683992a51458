/*
 * Records the tapped list position as the fragment's pending microphone choice.
 * ChoiceConfirmListener applies that choice later, and only if the user confirms.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class ChoiceSelectListener implements DialogInterface.OnClickListener 
{
    ChoiceSelectListener(RecorderFragment activity) 
    {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) 
    {
        activity.micDialogSelection = which;
    }
    
    private final RecorderFragment activity;
}
