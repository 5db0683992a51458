package com.quaderen.darecorder;

import java.io.File;
import java.io.IOException;

/**
 * Base of the audio file readers: scans a file into frames and writes a run of them to a new
 * file. Subclasses such as Mp3Reader do the real work.
 */
public abstract class AudioFileReader {
	/**
	 * Told how far a scan has got; returning false stops the scan.
	 */
	public interface ProgressListener {
		/**
		 * Returning false here ends the scan early.
		 */
		boolean reportProgress(double fractionComplete);
	}

	protected File inputFile;
	protected ProgressListener progressListener;

	public void setProgressListener(ProgressListener listener) {
		progressListener = listener;
	}

	/**
	 * This only records the file. A subclass that overrides it does the scanning.
	 */
	public void scanFrames(File file) throws IOException {
		inputFile = file;
	}

	/**
	 * Callers keep startFrame below getFrameCount() and frameCount at least 1, as saveSlice does.
	 */
	public abstract void writeSlice(File outputFile, int startFrame, int frameCount) throws IOException;

	public abstract int getFrameOffset(int frame);

	public abstract int getFrameCount();

	public abstract int[] getFrameOffsets();

	public abstract int getSamplesPerFrame();

	public abstract int[] getFrameSizes();

	public abstract int[] getFrameValues();

	public abstract int getFileLength();

	public abstract int getAverageBitrate();

	public abstract int getSampleRate();

	public abstract int getChannelCount();

	public abstract String getFormatName();
}
