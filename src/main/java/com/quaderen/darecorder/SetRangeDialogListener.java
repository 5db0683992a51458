/*
 * Seeks playback to a time typed as hours, minutes and seconds. Each field is parsed on its own,
 * and clamped to 0–99 hours and 0–59 minutes and seconds before toSeconds combines them. The seek
 * sets positionReadsToSkip to 2, as the seek buttons do.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.widget.TextView;

class SetRangeDialogListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	private final TextView hourInput;
	private final TextView minuteInput;
	private final TextView secondInput;
	
	SetRangeDialogListener(PlaybackFragment act, TextView hourInput, TextView minuteInput, TextView secondInput) {
		activity = act;
		this.hourInput = hourInput;
		this.minuteInput = minuteInput;
		this.secondInput = secondInput;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// get user input hour string
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		
		try {
			// Text that is not an integer, such as an empty field, leaves the value at 0.
			// Out-of-range values are clamped: for example "-5" hours becomes 0 and "75" minutes
			// becomes 59.
			hours = Integer.parseInt(hourInput.getText().toString());
		}
		catch (NumberFormatException e) {
			// nothing to do
		}
		
		if (hours > 99) {
			hours = 99;
		}
		else if (hours < 0) {
			hours = 0;
		}
		
		// get user input minute string
		try {
			minutes = Integer.parseInt(minuteInput.getText().toString());
		}
		catch (NumberFormatException e) {
			// nothing to do
		}
		
		if (minutes > 59) {
			minutes = 59;
		}
		else if (minutes < 0) {
			minutes = 0;
		}

		// get user input second string
		try {
			seconds = Integer.parseInt(secondInput.getText().toString());
		}
		catch (NumberFormatException e) {
			// nothing to do
		}
		
		if (seconds > 59) {
			seconds = 59;
		}
		else if (seconds < 0) {
			seconds = 0;
		}

		// calculate time in seconds
		int time = (int) activity.toSeconds(hours, minutes, seconds);
		
		// change play position (second)
		if (PlaybackFragment.playing && PlaybackFragment.duration > 0) {
			// Seconds times sampleRate is computed in long so the product cannot overflow an int.
			// When nothing is playing, the typed time is discarded.
			PlaybackFragment.JNIRunFunc(205L, (long) time * PlaybackFragment.sampleRate);
			activity.positionReadsToSkip = 2;
		}
		
		dialog.dismiss();
	}

}
