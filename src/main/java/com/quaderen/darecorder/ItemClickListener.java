/*
 * Tapping a row plays that recording by passing its position and row view to the fragment's
 * playTrack.
 */
package com.quaderen.darecorder;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final PlaybackFragment activity;
	
	ItemClickListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.playTrack(position, view);
	}

}
