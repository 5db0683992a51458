package com.quaderen.darecorder;

import android.view.View;

/**
 * The editor's + and - buttons: zoom in or out around the middle of the screen.
 */
class ZoomClickListener implements View.OnClickListener {
	final FileEditActivity activity;

	ZoomClickListener(FileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any view other than btnPlus zooms out, so this listener belongs on the + and - buttons
		// only.
		if (v.getId() == R.id.btnPlus)
			activity.zoomIn();
		else
			activity.zoomOut();
	}
}
