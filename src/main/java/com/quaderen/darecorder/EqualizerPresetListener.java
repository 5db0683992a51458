/*
 * Previews an equalizer preset as soon as the spinner changes. It stores the position in
 * equalizerPreset, sets effectsChanged, and sends the position to native code under code 212. A
 * selection equal to the current preset does nothing.
 */
package com.quaderen.darecorder;

import android.view.View;
import android.widget.AdapterView;

class EqualizerPresetListener implements AdapterView.OnItemSelectedListener {
	final PlaybackFragment activity;
	
	EqualizerPresetListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.equalizerPreset != position)
		{
			activity.effectsChanged = true;
			activity.equalizerPreset = position;
			PlaybackFragment.JNIRunFunc(212L, activity.equalizerPreset);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// nothing to do
	}

}
