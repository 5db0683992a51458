/*
 * Records the chosen sort field in the fragment's sortField; nothing is applied until
 * ApplySortListener compares it with the saved setting.
 */
package com.quaderen.darecorder;

import android.view.View;
import android.widget.AdapterView;

class SortFieldListener implements AdapterView.OnItemSelectedListener {
	final PlaybackFragment activity;
	
	SortFieldListener(PlaybackFragment act) {
		activity = act;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.sortField = position;
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// nothing to do
	}

}
