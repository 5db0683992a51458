/*
 * Accepts a directory entry only when its name, lower-cased under Locale.US so the device locale
 * cannot change the match, ends in .flac, .ogg or .mp3.
 */
package com.quaderen.darecorder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

public class AudioFileFilter implements FilenameFilter { 
    public boolean accept(File dir, String name) { 
    	return (name.toLowerCase(Locale.US).endsWith(".flac") || name.toLowerCase(Locale.US).endsWith(".ogg") ||name.toLowerCase(Locale.US).endsWith(".mp3"));
    } 
}
