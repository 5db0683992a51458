package com.quaderen.darecorder;

/**
 * A checked exception for input that is not valid Base64.
 */
public class RecorderException extends Exception
{
    /**
     * Fixed serial version; change it when the serialized form changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This form leaves the message null.
     */
    public RecorderException() {}

    public RecorderException(String msg)
    {
        super(msg);
    }

}
