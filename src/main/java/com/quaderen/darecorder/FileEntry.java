package com.quaderen.darecorder;

/**
 * Plain holder for a recording's path, extension, format index, sample rate and duration, with no
 * checks on the values.
 */
class FileEntry
{
    public String path;
    public String extension;
    public int formatIndex;
    public int sampleRate;
    public int duration;
}
