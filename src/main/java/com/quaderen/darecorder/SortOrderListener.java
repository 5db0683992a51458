/*
 * Records the chosen sort order in the fragment's sortOrder; nothing is applied until
 * ApplySortListener compares it with the saved setting.
 */
package com.quaderen.darecorder;

import android.view.View;
import android.widget.AdapterView;

class SortOrderListener implements AdapterView.OnItemSelectedListener {
	final PlaybackFragment activity;
	
	SortOrderListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.sortOrder = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// nothing to do
	}

}
