/*
 * Holds a single compile-time constant flag, set to false.
 */
package com.quaderen.darecorder;

public final class DebugFlags {
	public static final boolean ENABLED = false;
}
