/*
 * Previews a reverb preset as soon as the spinner changes. It stores the position in reverbPreset,
 * sets effectsChanged, and sends the position to native code under code 213. A selection equal to
 * the current preset does nothing.
 */
package com.quaderen.darecorder;

import android.view.View;
import android.widget.AdapterView;

class ReverbPresetListener implements AdapterView.OnItemSelectedListener {
	final PlaybackFragment activity;
	
	ReverbPresetListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.reverbPreset != position)
		{
			activity.effectsChanged = true;
			activity.reverbPreset = position;
			PlaybackFragment.JNIRunFunc(213L, activity.reverbPreset);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// nothing to do
	}

}
