/*
 * Checked exception with an optional message and no extra state.
 */
package com.quaderen.darecorder;

public class RecorderException2 extends Exception
{
    private static final long serialVersionUID = 1L;

    public RecorderException2() {}

    public RecorderException2(String msg)
    {
        super(msg);
    }

}
