package com.quaderen.darecorder;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Test helper: Robolectric's AudioManager wants "key=value;" where Android also takes the
 * "noise_suppression=off" form the recorder sends; this keeps the pairs as Android does.
 */
@Implements(AudioManager.class)
public class AudioParametersShadow extends ShadowAudioManager {

	@Implementation
	@Override
	protected void setParameters(String keyValuePairs) {
		// Appends ";" only when it is missing: "noise_suppression=off" becomes
		// "noise_suppression=off;", and a list that already ends in ";" passes unchanged.
		super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
	}
}
