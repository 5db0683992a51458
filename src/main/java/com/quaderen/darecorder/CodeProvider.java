package com.quaderen.darecorder;

/**
 * Gives a code for a package name; LicenseValidator keeps one.
 */
public interface CodeProvider {

	/**
	 * LicenseChecker gives each validator a DefaultCodeProvider.
	 */
	int getCode(String packageName);

}
