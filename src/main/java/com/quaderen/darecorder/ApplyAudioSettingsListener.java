package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Applies the values edited in an audio settings dialog, writing only those that differ from the
 * values the dialog opened with.
 */
class ApplyAudioSettingsListener implements DialogInterface.OnClickListener {
 
	final SuperRecorderActivity activity;
	
	
	private final int initialFirst;
	private final int slot;
	private final TextView valueView;
	private final int initialSecond;
	
	ApplyAudioSettingsListener(SuperRecorderActivity activity, int initialFirst, int slot, TextView valueView, int initialSecond) {
		this.activity = activity;
		this.initialFirst = initialFirst;
		this.slot = slot;
		this.valueView = valueView;
		this.initialSecond = initialSecond;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any change marks the settings dirty through settingsDirty, so an untouched
		// dialog leaves it as it was.
		if(this.initialFirst != activity.speedInput) {
			if(this.slot == 0)
				SuperRecorderActivity.recordSpeed = activity.speedInput;
			else
				SuperRecorderActivity.playSpeed = activity.speedInput;
			SuperRecorderActivity.settingsDirty = true;
			valueView.setText(activity.formatSpeed(activity.speedInput));
		}
		if(this.initialSecond != activity.speedModeInput) {
			// Slot 0 targets the first pair of statics, any other slot the second pair.
			if(this.slot == 0)
				SuperRecorderActivity.recordSpeedMode = activity.speedModeInput;
			else
				SuperRecorderActivity.playSpeedMode = activity.speedModeInput;
			SuperRecorderActivity.settingsDirty = true;
		}
		dialog.dismiss();
	}
}
