package com.quaderen.darecorder;

/**
 * Plain holder for a file's path, name, start, end and kind, with no checks on the values.
 */
class FileEntry
{
    public String path;
    public String name;
    public int start;
    public int end;
    public int kind;
}
