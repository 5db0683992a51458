package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Applies the values edited in the speed dialog, writing only those that differ from the
 * values the dialog opened with.
 */
class ApplyAudioSettingsListener implements DialogInterface.OnClickListener {
 
	final SuperRecorderActivity activity;
	
	
	private final int initialSpeed;
	private final int speedTarget;
	private final TextView valueView;
	private final int initialSpeedMode;
	
	ApplyAudioSettingsListener(SuperRecorderActivity activity, int initialSpeed, int speedTarget, TextView valueView, int initialSpeedMode) {
		this.activity = activity;
		this.initialSpeed = initialSpeed;
		this.speedTarget = speedTarget;
		this.valueView = valueView;
		this.initialSpeedMode = initialSpeedMode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any change marks the settings dirty through settingsDirty, so an untouched
		// dialog leaves it as it was.
		if(this.initialSpeed != activity.speedInput) {
			if(this.speedTarget == 0)
				SuperRecorderActivity.recordSpeed = activity.speedInput;
			else
				SuperRecorderActivity.playSpeed = activity.speedInput;
			SuperRecorderActivity.settingsDirty = true;
			valueView.setText(activity.formatSpeed(activity.speedInput));
		}
		if(this.initialSpeedMode != activity.speedModeInput) {
			// Target 0 is the recording speed mode, any other target the playback one.
			if(this.speedTarget == 0)
				SuperRecorderActivity.recordSpeedMode = activity.speedModeInput;
			else
				SuperRecorderActivity.playSpeedMode = activity.speedModeInput;
			SuperRecorderActivity.settingsDirty = true;
		}
		dialog.dismiss();
	}
}
