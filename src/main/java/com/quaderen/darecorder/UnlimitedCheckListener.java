package com.quaderen.darecorder;

import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The "unlimited" box of the duration dialog: a ticked box disables the h/m/s fields.
 */
class UnlimitedCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SuperRecorderActivity activity;

	private final TextView hours, minutes, seconds;

	UnlimitedCheckListener(SuperRecorderActivity activity, TextView hours, TextView minutes, TextView seconds) {
		this.activity = activity;
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only enables or disables the three fields; their text stays as it was, so clearing the
		// box brings back the earlier values.
		hours.setEnabled(!isChecked);
		minutes.setEnabled(!isChecked);
		seconds.setEnabled(!isChecked);
	}
}
