/*
 * Commits the sort field and order that SortFieldListener and SortOrderListener stored on the
 * fragment. Only when either differs from the saved statics does it save them, mark the settings
 * dirty and stale, resort recordList and refresh the adapter. The dialog is always dismissed.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class ApplySortListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	
	ApplySortListener(PlaybackFragment act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// save sort parameters
		if (activity.sortField != PlaybackFragment.fileSorting || activity.sortOrder != PlaybackFragment.fileSortingOrder)
		{
			PlaybackFragment.fileSorting = activity.sortField;
			PlaybackFragment.fileSortingOrder = activity.sortOrder;
			PlaybackFragment.settingsDirty = true;
			PlaybackFragment.settingsTabStale = true;
			PlaybackFragment.recordList.sort(PlaybackFragment.fileSorting, PlaybackFragment.fileSortingOrder); // resort
			PlaybackFragment.recordAdapter.notifyDataSetChanged();
		}
		
		dialog.dismiss();
	}

}
