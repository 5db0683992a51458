/*
 * Holds one int constant, widget, for other code to read.
 */
package com.quaderen.darecorder;

public final class IdRes {

    public static final int widget = 2130968576;
}
