/*
 * Checks a license response and turns it into one callback. For response codes 0, 1 and 2 only,
 * verify checks an SHA1withRSA signature over the signed text, parses it into a RecordEntry and
 * requires its fields to match the values given to the constructor. Every path that does not throw
 * then ends in one report, through handleResult, reportStatus or reportError, and each of these
 * also makes a native JNIRunFunc call. Only handleResult passes the result on to the
 * RecorderCallback.
 */
package com.quaderen.darecorder;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * LicenseValidator is responsible for parsing and checking a signed license response.
 * The result is passed to the RecorderCallback and reported to the StatusListener.
 */
class LicenseValidator {

	public static native long JNIRunFunc(long msg, long args);

	public static native String JNIStringFunc(long msg, String arg);

	private final RecorderCallback store;

	private final CodeProvider keyProvider;

	private final StatusListener listener;

	private final int appId;
	private final String expectedDevice, expectedUser;
	private final static String productTag = "DaReclic";

	LicenseValidator(
			RecorderCallback store,
			CodeProvider provider,
			StatusListener callback,
			int nonce,
			String packageName, 
			String versionCode) {
		this.store = store;
		this.keyProvider = provider;
		this.listener = callback;
		this.appId = nonce;
		this.expectedDevice = packageName;
		this.expectedUser = versionCode;
	}
	
	private final static int LEVEL_ONE = 0;
	private final static int LEVEL_TWO = 1;
	private final static int LEVEL_THREE = 2;
	private final static int LEVEL_FOUR = 3;
	private final static int LEVEL_FIVE = 4;
	private final static int LEVEL_SIX = 5;
	private final static int CODE_257 = 257;
	private final static int CODE_258 = 258;
	private final static int CODE_259 = 259;
	
	/**
	 * Sends a failure code to the listener's onError without involving the store; it is used for
	 * an invalid key and for response codes 3, 258 and 259.
	 */
	private void reportStatus(int reason) {
		JNIRunFunc(311L, 2354L);
		listener.onError(reason);
	}
	
	/**
	 * The store records the status first, so isActive is queried after onEvent has run: an active
	 * store leads to onStateChanged, otherwise onProgress. For response codes 4, 5 and 257 details
	 * is null, because only codes 0 to 2 are parsed.
	 */
	private void handleResult(int status, RecordEntry details) {
		store.onEvent(status, details);
		if(store.isActive()){
			listener.onStateChanged(status);
			JNIRunFunc(311L, 5621L);
		} else {
			JNIRunFunc(311L, 2354L);
			listener.onProgress(status);
		}
	}
	
	/**
	 * Reports 5170 through onProgress, the same value handleResult passes for response code 1, but
	 * the store is never told.
	 */
	private void reportError() {
		JNIRunFunc(311L, 2354L);
		listener.onProgress(5170);
	}
	
	public StatusListener getListener() {
		return listener;
	}

	/**
	 * Verifies a signed license response.
	 * 
	 * @param publicKey the public key 
	 * @param responseCode the response code
	 * @param signedData the signed data to verify
	 * @param signature the signature to verify against
	 */
	public void verify(
			PublicKey publicKey, 
			int responseCode, 
			String signedData,
			String signature) {
		// The response code is shifted left by two before it is passed on, so code 2 is sent as 8
		// and code 257 as 1028.
		JNIRunFunc(312L, (long) responseCode << 2);
		RecordEntry entry = null;		
		if(LEVEL_TWO == responseCode){
			JNIRunFunc(311L, 2354L);
		}
		// Only these three codes carry signed data; every other code skips verification and
		// parsing and reaches the switch with entry still null.
		if (responseCode == LEVEL_ONE
				|| responseCode == LEVEL_TWO
				|| responseCode == LEVEL_THREE) {
			try {
				Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
				sig.initVerify(publicKey);
				sig.update(signedData.getBytes());
				if (!sig.verify(Base64Util.decode(signature))) {
					reportError();
					return;
				}
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException(e);
			} catch (InvalidKeyException e) {
				reportStatus(293);
				return;
			} catch (SignatureException e) {
				throw new RuntimeException(e);
			} catch (RecorderException e) {
				// A RecorderException here is reported like a failed signature check, not through
				// reportStatus as an invalid key is.
				reportError();
				return;
			}
			try {
				entry = RecordEntry.parse(signedData);
				if(entry==null){
					JNIRunFunc(312L, 2L);
				} else {
					// The duration is shifted left by two and 2 is added, so a duration of 5 is
					// sent as 22; a null entry sends just 2.
					JNIRunFunc(312L, (entry.duration<<2)+2L);
				}
			} catch (IllegalArgumentException e) {
				reportError();
				return;
			}
			// The checks run in order and the first mismatch stops with reportError, so a response
			// signed for another appId, title or artist is rejected even though its signature is
			// valid.
			if (entry.index != responseCode) {
				reportError();
				return;				
			}
			if (entry.type != appId) {
				reportError();
				return;	
			}
			if (!entry.title.equals(expectedDevice)) {
				reportError();
				return;	
			}
			if (!entry.artist.equals(expectedUser)) {
				reportError();
				return;				
			}
			if (TextUtils.isEmpty(entry.album)) {
				reportError();
				return;	
			}
		}
		// Codes 0 and 2 both report 12577, and codes 4, 5 and 257 all report 33091; an unlisted
		// code such as 6 falls to reportError.
		switch (responseCode) {
		case LEVEL_ONE:
			handleResult(12577, entry);
			break;
		case LEVEL_TWO:
			handleResult(5170, entry);
			break;
		case LEVEL_THREE:
			handleResult(12577, entry);
			break;
		case LEVEL_FOUR:
			reportStatus(803);
			break;
		case LEVEL_FIVE:
			handleResult(33091, entry);
			break;
		case LEVEL_SIX:
			handleResult(33091, entry);
			break;
		case CODE_257:
			handleResult(33091, entry);
			break;
		case CODE_258:
			reportStatus(561);
			break;
		case CODE_259:
			reportStatus(18);
			break;
		default:
			reportError();
		}
	}

	public int getAppId() {
		return appId;
	}

	public String getExpectedDevice() {
		return expectedDevice;
	}
	
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
}
