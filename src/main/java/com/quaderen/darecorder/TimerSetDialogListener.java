/*
 * Reads hours, minutes and seconds from three text fields, treating unparsable text as 0. It
 * clamps them to 0–999, 0–59 and 0–59 and converts them with the fragment's toSeconds. A changed
 * total replaces RecorderFragment.timerValue and marks settings dirty. If the stored value is
 * positive, it starts recording, copies the value to AppGlobals.timerSeconds and starts
 * TimerRecService with a new intent kept in AppGlobals.timerIntent. A zero timer only closes the
 * dialog.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

class TimerSetDialogListener implements DialogInterface.OnClickListener {
    TimerSetDialogListener(RecorderFragment activity, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        this.activity = activity;
        this.hourEdit = tvHour;
        this.minuteEdit = tvMinute;
        this.secondEdit = tvSecond;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        int maxHour = 999;
        int maxMinute = 59;
        int maxSecond = 59;
        
        int hours = 0;
        // Empty or non-numeric text, including digits too large for an int, leaves hours at 0.
        try
        {
            hours = Integer.parseInt(this.hourEdit.getText().toString());
        }
        catch (NumberFormatException exc) { }
        
        // Example: "1500" becomes 999 and "-4" becomes 0. Minutes and seconds below follow the
        // same pattern with a limit of 59.
        if (hours > maxHour)
        {
            hours = maxHour;
        }
        else if (hours < 0)
        {
            hours = 0;
        }
            
        int minutes = 0;
        try
        {
            minutes = Integer.parseInt(this.minuteEdit.getText().toString());
        }
        catch (NumberFormatException exc) { }
        
        if (minutes > maxMinute)
        {
            minutes = maxMinute;
        }
        else if (minutes < 0)
        {
        	minutes = 0;
        }
            
        int seconds = 0;
        try
        {
        	seconds = Integer.parseInt(this.secondEdit.getText().toString());
        }
        catch (NumberFormatException exc) { }
        
        if (seconds > maxSecond)
        {
        	seconds = maxSecond;
        }
        else if (seconds < 0)
        {
        	seconds = 0;
        }
            
        // The cast narrows toSeconds's result to an int. With the clamps above, the largest
        // possible input is 999:59:59.
        int newTimerSeconds = (int)activity.toSeconds(hours, minutes, seconds);
        
        // settingsDirty is set only when the value really differs, so re-confirming
        // the same time does not mark settings dirty.
        if (newTimerSeconds != RecorderFragment.timerValue)
        {
            RecorderFragment.timerValue = newTimerSeconds;
            RecorderFragment.settingsDirty = true;
        }
    
        if (RecorderFragment.timerValue > 0)
        {
            // The order is: recording starts first, then timerSeconds is stored, then
            // TimerRecService is started.
            activity.startRecording();
            AppGlobals.timerSeconds = RecorderFragment.timerValue;
            
            AppGlobals.timerIntent = new Intent( RecorderFragment.activity, TimerRecService.class);
            RecorderFragment.activity.startService(AppGlobals.timerIntent);
        }
    
        dialog.dismiss();
    }
    
    private final RecorderFragment activity;
    private final TextView hourEdit;
    private final TextView minuteEdit;
    private final TextView secondEdit;
}
