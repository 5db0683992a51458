/*
 * Parses and formats one record's metadata as pipe-separated fields, with the file path optionally
 * following the first colon.
 */
package com.quaderen.darecorder;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.regex.Pattern;

public class RecordEntry {
	
	public String path;
	
	public int index;
	public int type; 
	public String title;
	public String artist;
	public String album;
	public long duration; 

	/**
	 * Example: "3|1|Song|Me|Al|5000:/sdcard/a.mp3" gives index 3, type 1, duration 5000 and path
	 * /sdcard/a.mp3. Without a colon the path is empty. Fewer than six fields throws
	 * IllegalArgumentException, fields past the sixth are ignored, and non-numeric number fields
	 * throw NumberFormatException.
	 */
	public static RecordEntry parse(String input) {
		String p = "";
		int pathPos = input.indexOf(':');
		if (-1 != pathPos) {
			// fields come before the colon, the path after it
			String fieldsPart = input.substring(0, pathPos);
			if (pathPos < input.length()) {
				p = input.substring(pathPos + 1);
			}
			input = fieldsPart;
		}

		String[] fields = TextUtils.split(input, Pattern.quote("|"));

		if (fields.length < 6) {
			throw new java.lang.IllegalArgumentException("Wrong number of fields.");
		}

		RecordEntry f = new RecordEntry();
		f.path = p;
		f.index = Integer.parseInt(fields[0]);
		f.type = Integer.parseInt(fields[1]);
		f.title = fields[2];
		f.artist = fields[3];
		f.album = fields[4];
		f.duration = Long.parseLong(fields[5]);
		return f;
	}

	@Override
	public String toString() {
		// Writes the six fields in parse's order but omits the path, so parsing this output gives
		// an empty path.
		return TextUtils.join("|", Arrays.asList(index, type, title, artist,
				album, duration));
	}
}
