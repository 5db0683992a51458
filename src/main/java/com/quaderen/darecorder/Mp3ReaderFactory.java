/*
 * Factory that hands out a new Mp3Reader for files with the mp3 extension.
 */
package com.quaderen.darecorder;

class Mp3ReaderFactory implements AudioReaderFactory {
	@Override
	public AudioFileReader createReader() {
		return new Mp3Reader();
	}

	@Override
	public String[] getExtensions() {
		return new String[]{"mp3"};
	}

}
