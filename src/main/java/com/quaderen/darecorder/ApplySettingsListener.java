/*
 * Applies the effects dialog only if a preview changed something. It clears effectsChanged and
 * sends the saved static bass boost, equalizer and reverb values to native code under the same
 * codes the preview listeners use (211, 212, 213).
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class ApplySettingsListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	
	ApplySettingsListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (activity.effectsChanged)
		{
			activity.effectsChanged = false;
			PlaybackFragment.JNIRunFunc(211L, PlaybackFragment.effectsBassBoost);
			PlaybackFragment.JNIRunFunc(212L, PlaybackFragment.effectsEqualizer);
			PlaybackFragment.JNIRunFunc(213L, PlaybackFragment.effectsReverb);
		}
		
		dialog.dismiss();
	}

}
