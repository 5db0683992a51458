/*
 * Saves the dialog's bass boost, equalizer and reverb values into the static effect settings,
 * setting settingsDirty only when at least one of them differs. Unlike ApplySettingsListener it
 * sends nothing to native code and leaves effectsChanged as it is.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class SaveSettingsListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	
	SaveSettingsListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (activity.bassBoostLevel != PlaybackFragment.effectsBassBoost)
		{
			PlaybackFragment.effectsBassBoost = activity.bassBoostLevel;
			PlaybackFragment.settingsDirty = true;
		}
		
		if (activity.equalizerPreset != PlaybackFragment.effectsEqualizer)
		{
			PlaybackFragment.effectsEqualizer = activity.equalizerPreset;
			PlaybackFragment.settingsDirty = true;
		}
		
		if (activity.reverbPreset != PlaybackFragment.effectsReverb)
		{
			PlaybackFragment.effectsReverb = activity.reverbPreset;
			PlaybackFragment.settingsDirty = true;
		}

		dialog.dismiss();
	}

}
