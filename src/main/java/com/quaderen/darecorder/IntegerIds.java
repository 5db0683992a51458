package com.quaderen.darecorder;

/**
 * Resource ids of the integer values.
 */

public final class IntegerIds {
    public static final int abs__max_action_buttons=0x7f090000;
    }
