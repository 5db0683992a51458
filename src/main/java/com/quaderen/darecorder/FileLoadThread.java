package com.quaderen.darecorder;

import java.io.IOException;

/**
 * Scans the editor's MP3 file off the UI thread, then posts the result to the UI handler.
 */
class FileLoadThread extends Thread {
	final FileEditActivity activity;

	FileLoadThread(FileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A new reader for each load, so no frames from an earlier scan remain.
		AudioFileReader reader = Mp3Reader.createFactory().createReader();
		reader.setProgressListener(new LoadProgressListener(activity));
		boolean ok;
		try {
			reader.scanFrames(activity.file);
			// Mp3Reader finds no frames in MP3s other than the app's own.
			ok = reader.getFrameCount() > 0;
		} catch (IOException e) {
			ok = false;
		}
		// This is posted even on failure, so the dialog always closes. Null tells loadDone to
		// close the editor.
		activity.handler.post(new LoadCompleteTask(activity, ok ? reader : null));
	}
}
