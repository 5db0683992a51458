package com.quaderen.darecorder;

import android.content.DialogInterface;

class ChoiceConfirmListener implements DialogInterface.OnClickListener 
{
    ChoiceConfirmListener(RecorderFragment activity) 
    {
        this.activity = activity;
    }
    
    /**
     * Applies the pending microphone type and sets the change flags only when it differs from the
     * current value.
     */
    public void onClick(DialogInterface dialog, int which) 
    {
	    if (RecorderFragment.micType != activity.micDialogSelection)
	    {
	    	RecorderFragment.micType = activity.micDialogSelection;
            RecorderFragment.settingsDirty = true;
            RecorderFragment.settingsTabStale = true;
        }
	    
        dialog.dismiss();
    }
    
    private final RecorderFragment activity;
}
