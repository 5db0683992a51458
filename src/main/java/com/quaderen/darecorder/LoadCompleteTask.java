package com.quaderen.darecorder;

/**
 * Runs on the UI thread once the editor's file is scanned; a null reader means it could not be read.
 */
class LoadCompleteTask implements Runnable {
	final FileEditActivity activity;
	private final AudioFileReader reader;

	LoadCompleteTask(FileEditActivity activity, AudioFileReader reader) {
		this.activity = activity;
		this.reader = reader;
	}

	@Override
	public void run() {
		// Posted through activity.handler. onDestroy removes it if it has not run yet.
		activity.loadDone(reader);
	}
}
