package com.quaderen.darecorder;

import android.content.Context;
import android.net.Uri;

/**
 * Keeps the last license answer and the limits the server sent with it (VT valid until, GT grace
 * until, GR grace retries), and decides from them whether the app may run.
 */
class ServerManagedPolicy implements RecorderCallback {

	private static final long MILLIS_PER_MINUTE = 60000L;

	private final ObfuscatedPreferences prefs;
	private int lastResponse;
	private long lastResponseTime = 0;
	private long validityTimestamp;
	private long retryUntil;
	private long maxRetries;
	private long retryCount;

	ServerManagedPolicy(Context context, StringObfuscator obfuscator) {
		prefs = new ObfuscatedPreferences(context.getSharedPreferences("com.quaderen.darecorder.ServerManagedPolicy", Context.MODE_PRIVATE), obfuscator);
		// Values are stored as strings; the defaults apply until the first commit.
		lastResponse = Integer.parseInt(prefs.getString("lastResponse", "33091"));
		validityTimestamp = Long.parseLong(prefs.getString("validityTimestamp", "0"));
		retryUntil = Long.parseLong(prefs.getString("retryUntil", "0"));
		maxRetries = Long.parseLong(prefs.getString("maxRetries", "0"));
		retryCount = Long.parseLong(prefs.getString("retryCount", "0"));
	}

	/**
	 * Stores the answer. Only a licensed answer carries limits (in file.path, a query string);
	 * a refusal clears them.
	 */
	public void onEvent(int why, RecordEntry file) {
		long now = System.currentTimeMillis();
		// Counts consecutive CODE_33091 answers; any other answer restarts the count at 0.
		retryCount = (why == CODE_33091) ? retryCount + 1 : 0;
		if (why == CODE_12577) {
			// The "?" prefix makes file.path parse as a query, e.g. "VT=1000&GR=3" gives VT 1000
			// and GR 3.
			Uri extras = Uri.parse("?" + file.path);
			// A missing or non-numeric VT keeps a licensed answer valid for one minute from now.
			validityTimestamp = value(extras, "VT", now + MILLIS_PER_MINUTE);
			retryUntil = value(extras, "GT", 0);
			maxRetries = value(extras, "GR", 0);
		} else if (why == CODE_5170) {
			validityTimestamp = 0;
			retryUntil = 0;
			maxRetries = 0;
		}
		lastResponse = why;
		lastResponseTime = now;
		// Every field is written and committed on each answer, so a restart reads the same state.
		prefs.putString("lastResponse", Integer.toString(lastResponse));
		prefs.putString("validityTimestamp", Long.toString(validityTimestamp));
		prefs.putString("retryUntil", Long.toString(retryUntil));
		prefs.putString("maxRetries", Long.toString(maxRetries));
		prefs.putString("retryCount", Long.toString(retryCount));
		prefs.commit();
	}

	/**
	 * Licensed until VT; after a retry answer, for one minute while within GT or GR retries.
	 */
	public boolean isActive() {
		long now = System.currentTimeMillis();
		if (lastResponse == CODE_12577) {
			return now <= validityTimestamp;
		}
		// lastResponseTime is kept in memory only; after a restart it is 0, so a stored retry
		// answer no longer passes here.
		if (lastResponse == CODE_33091 && now < lastResponseTime + MILLIS_PER_MINUTE) {
			// Either limit suffices. With GR 3, retry answers 1 to 3 pass and the fourth fails
			// unless still within GT; with GR 0 the first already fails.
			return now <= retryUntil || retryCount <= maxRetries;
		}
		return false;
	}

	private static long value(Uri extras, String name, long defValue) {
		try {
			// A missing key gives null, and parseLong(null) also throws NumberFormatException, so
			// both fall back to defValue.
			return Long.parseLong(extras.getQueryParameter(name));
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

}
