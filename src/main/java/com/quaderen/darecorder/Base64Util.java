package com.quaderen.darecorder;

import android.util.Base64;

/**
 * Base64 for the license key, the response signature and the obfuscated values.
 */
final class Base64Util {

	static byte[] decode(String s) throws RecorderException {
		try {
			// Bad Base64 becomes the checked RecorderException, so callers have to handle it.
			return Base64.decode(s, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new RecorderException(e.getMessage());
		}
	}

	static String encode(byte[] b) {
		// NO_WRAP leaves out line breaks.
		return Base64.encodeToString(b, Base64.NO_WRAP);
	}

}
