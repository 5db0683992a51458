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
		if (activity.sortField != PlaybackFragment.savedSortField || activity.sortOrder != PlaybackFragment.savedSortOrder)
		{
			PlaybackFragment.savedSortField = activity.sortField;
			PlaybackFragment.savedSortOrder = activity.sortOrder;
			PlaybackFragment.settingsDirty = true;
			PlaybackFragment.sortDirty = true;
			PlaybackFragment.recordList.sort(PlaybackFragment.savedSortField, PlaybackFragment.savedSortOrder); // resort
			PlaybackFragment.recordAdapter.notifyDataSetChanged();
		}
		
		dialog.dismiss();
	}

}
