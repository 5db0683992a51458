/*
 * Turns the hour, minute and second fields of a duration dialog into seconds and stores them in
 * the shared durationSeconds. A checked checkbox means zero and skips the fields. Only a changed
 * value is written: the target view's id picks whether it is shown with formatDuration and flags
 * the recorder tab stale, or with formatTime and flags the settings tab; either way settingsDirty
 * is set.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

class DurationDialogListener implements DialogInterface.OnClickListener {
 
	final SuperRecorderActivity activity;
	
	private final CheckBox checkBox;
	private final TextView hourView;
	private final TextView minuteView;
	private final TextView secondView;
	private final TextView durationView;
	
	DurationDialogListener(SuperRecorderActivity activity, CheckBox checkBox, 
			TextView hourView, TextView minuteView, TextView secondView, TextView durationView) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.hourView = hourView;
		this.minuteView = minuteView;
		this.secondView = secondView;
		this.durationView = durationView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int value = 0;
		if(!checkBox.isChecked()) {
			int hour = 0;
			try {
				// Empty or non-numeric text leaves a part at 0, and each part is then clamped, so
				// 75 minutes becomes 59 and 120 hours becomes 99.
				hour = Integer.parseInt(hourView.getText().
						toString());
			} catch(NumberFormatException e) {
			}
			
			if(hour > 99)
				hour = 99;
			else if(hour < 0)
				hour = 0;
			int minute = 0;
			try {
				minute = Integer.parseInt(minuteView.getText().
						toString());
			} catch(NumberFormatException e) {
			}
			if(minute > 59)
				minute = 59;
			else if(minute < 0)
				minute = 0;
			int second = 0;
			try {
				second = Integer.parseInt(secondView.getText().
						toString());
			} catch(NumberFormatException e) {
			}
			if(second > 59)
				second = 59;
			else if(second < 0)
				second = 0;
			value = (int)activity.toSeconds(hour, minute, second);
		}
		
		if(value != SuperRecorderActivity.durationSeconds) {
			if(durationView.getId() == R.id.txetDuration) {
				durationView.setText(activity.formatDuration(value));
				SuperRecorderActivity.recorderTabStale = true;
			} else {
				durationView.setText(activity.formatTime(value));
				SuperRecorderActivity.settingsTabStale = true;
			}
			SuperRecorderActivity.durationSeconds = value;
			SuperRecorderActivity.settingsDirty = true;
		}
		dialog.dismiss();
	}
}
