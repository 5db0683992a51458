/*
 * Returns the same fixed code for any package name and ignores the argument.
 */
package com.quaderen.darecorder;

public class DefaultCodeProvider implements CodeProvider {

	@Override
	public int getCode(final String packageName) {
		final int result = 12577;
		return result;
	}

}
