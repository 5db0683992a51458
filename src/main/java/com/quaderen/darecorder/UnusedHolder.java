/*
 * A final class with no declared members; only its implicit public constructor exists.
 */
package com.quaderen.darecorder;

public final class UnusedHolder {
}
