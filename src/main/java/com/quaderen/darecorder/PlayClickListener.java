/*
 * Opens the rename dialog for the checked row. Because the index compared is that same checked
 * index, the rename goes ahead only while nothing is playing; with no checked row nothing happens.
 */
package com.quaderen.darecorder;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final PlaybackFragment activity;
	
	PlayClickListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onClick(View v)
	{
		int position = PlaybackFragment.recordList.indexOfChecked();
		
		if (position >= 0)
		{
			// can rename if current file isn't playing
			if (position != PlaybackFragment.recordList.indexOfChecked() || !PlaybackFragment.playing) {
				activity.renameFile(position);
			}
		}
	}

}
