package com.quaderen.darecorder;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored license values with AES under a key made from the salt, the package name and
 * the device id. A value only decrypts with the same three and the same preference key.
 */
class AESObfuscator implements StringObfuscator {

	/**
	 * Every stored value is encoded as UTF-8 on both sides.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String HEADER = "com.quaderen.darecorder.AESObfuscator-1|";
	private static final byte[] IV = { 61, -14, 103, 8, -77, 29, 90, -120, 45, 17, -66, 123, 3, -39, 84, 50 };

	private final Cipher encryptor;
	private final Cipher decryptor;

	AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		try {
			// The password is the application id followed by the device id. A null device id joins
			// as the text "null". 1024 PBKDF2 rounds give a 256-bit AES key.
			PBEKeySpec spec = new PBEKeySpec((applicationId + deviceId).toCharArray(), salt, 1024, 256);
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			SecretKeySpec secret = new SecretKeySpec(key, "AES");
			encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// doFinal returns each cipher to this state, so one encryptor and one decryptor serve
			// every call. Both must use the same IV.
			encryptor.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(IV));
			decryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptor.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(IV));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("Invalid environment", e);
		}
	}

	public String obfuscate(String original, String key) {
		try {
			return Base64Util.encode(encryptor.doFinal((HEADER + key + original).getBytes(UTF8)));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("Invalid environment", e);
		}
	}

	/**
	 * A value that is not Base64, does not decrypt or lacks the header and key is refused.
	 */
	public String unobfuscate(String obfuscated, String key) throws RecorderException2 {
		String result;
		try {
			result = new String(decryptor.doFinal(Base64Util.decode(obfuscated)), UTF8);
		} catch (RecorderException e) {
			throw new RecorderException2(e.getMessage());
		} catch (GeneralSecurityException e) {
			throw new RecorderException2(e.getMessage());
		}
		// Garbage can still get through the padding check. For example, with key "k" the plaintext
		// is HEADER + "k" + "256", and only "256" comes back.
		if (!result.startsWith(HEADER + key)) {
			throw new RecorderException2("Header not found (invalid data or key)");
		}
		return result.substring(HEADER.length() + key.length());
	}

}
