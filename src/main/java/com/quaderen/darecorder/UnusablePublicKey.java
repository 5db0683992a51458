package com.quaderen.darecorder;

import java.security.PublicKey;

/**
 * Stands for an unusable licence key. It holds no key material, so no provider takes it and the
 * validator refuses every signed answer as an invalid key (293). A null key would make
 * Signature.initVerify throw NullPointerException instead.
 */
class UnusablePublicKey implements PublicKey {
	private static final long serialVersionUID = 1L;

	@Override
	public String getAlgorithm() {
		return "RSA";
	}

	@Override
	public String getFormat() {
		return null;
	}

	@Override
	public byte[] getEncoded() {
		// Returns null, not an empty array; code reading the encoding or the format must check for
		// null.
		return null;
	}
}
