package com.quaderen.darecorder;

/**
 * Shows the scan's progress in the editor's loading dialog; a cancelled load stops the scan.
 */
class LoadProgressListener implements AudioFileReader.ProgressListener {
	final FileEditActivity activity;

	LoadProgressListener(FileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean reportProgress(double fractionComplete) {
		// 0.5 becomes 50, against the dialog's default maximum of 100.
		activity.progressDialog.setProgress((int) (fractionComplete * 100));
		return !activity.cancelled;
	}
}
