/*
 * Checks and cleans file names against one shared regex character class of characters that may not
 * appear in a name.
 */
package com.quaderen.darecorder;

import java.util.regex.Pattern;

public class FileNameUtils {

    static final String ILLEGAL_CHARS = "[:\\\\/%*?:|\"<>]"; // ":\\/%*?:|\"<>"

    /**
     * Replaces each illegal character with character, which is used as a regex replacement. A null
     * or blank name, or a null character, yields the current time in milliseconds instead.
     */
    public static String sanitizeName(String string, String character) {
        String result;
        if(string == null || string.trim().length() == 0 || character == null) {
        	result = String.valueOf(System.currentTimeMillis());
		} else {
			result = string.replaceAll(ILLEGAL_CHARS, character);
		}
        return result;
    }

    /**
     * True only for a non-blank name that contains no illegal character.
     */
    public static boolean isValidName(String string) {
        return string != null && string.trim().length() != 0 && !Pattern.compile(ILLEGAL_CHARS).matcher(string).find();
    }

}
