package com.quaderen.darecorder;

import android.content.DialogInterface;

/**
 * Saves and applies the sort choice; the list is re-sorted and flagged dirty only when field or
 * order changed.
 */
class ApplySortListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	
	ApplySortListener(PlaybackFragment act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// save sort parameters
		if (activity.sortField != PlaybackFragment.sliceStart || activity.sortOrder != PlaybackFragment.sliceEnd)
		{
			PlaybackFragment.sliceStart = activity.sortField;
			PlaybackFragment.sliceEnd = activity.sortOrder;
			PlaybackFragment.recording = true;
			PlaybackFragment.monitorEnabled = true;
			PlaybackFragment.recordList.sort(PlaybackFragment.sliceStart, PlaybackFragment.sliceEnd); // resort
			PlaybackFragment.recordAdapter.notifyDataSetChanged();
		}
		
		dialog.dismiss();
	}

}
