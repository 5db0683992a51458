package com.quaderen.darecorder;

/**
 * Makes readers for one audio format and names the file extensions it handles.
 */
interface AudioReaderFactory {
	/**
	 * FileLoadThread takes a new reader for each load.
	 */
	AudioFileReader createReader();

	String[] getExtensions();
}
