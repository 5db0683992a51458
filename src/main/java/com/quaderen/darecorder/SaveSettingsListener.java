package com.quaderen.darecorder;

import android.content.DialogInterface;

/**
 * Saves the previewed effect values; the save flag (recording) is set only for values that changed.
 */
class SaveSettingsListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	
	SaveSettingsListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (activity.bassBoostLevel != PlaybackFragment.channelCount)
		{
			PlaybackFragment.channelCount = activity.bassBoostLevel;
			PlaybackFragment.recording = true;
		}
		
		if (activity.equalizerPreset != PlaybackFragment.volumeLevel)
		{
			PlaybackFragment.volumeLevel = activity.equalizerPreset;
			PlaybackFragment.recording = true;
		}
		
		if (activity.reverbPreset != PlaybackFragment.gainLevel)
		{
			PlaybackFragment.gainLevel = activity.reverbPreset;
			PlaybackFragment.recording = true;
		}

		dialog.dismiss();
	}

}
