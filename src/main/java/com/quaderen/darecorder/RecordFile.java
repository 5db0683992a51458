/*
 * Holds one recording's file, display name, size, modified time, native format code, sample rate,
 * duration in seconds and two flags, as filled in by RecordingList.loadRecordings.
 */
package com.quaderen.darecorder;

import java.io.File;
import java.text.DecimalFormat;

class RecordFile {

    public int format;

    public File file;
    public String name;
    public long size;
    public long modified;
    public boolean selected;
    public boolean checked;

    public int sampleRate;
    public long duration;

    public String getFormattedSize() {
        // Groups digits by the default locale, e.g. 1234567 becomes "1,234,567" where the comma is
        // the grouping mark.
        DecimalFormat formatter = new DecimalFormat("###,###,###,###");
        return formatter.format(size);
    }

    public String getFormattedDuration() {
        // Formats duration as hours, minutes and seconds from SuperRecorderActivity helpers, each
        // padded to at least two digits.
        return String.format("%02d:%02d:%02d", SuperRecorderActivity.getHours(duration), SuperRecorderActivity.getMinutes(duration), SuperRecorderActivity.getSeconds(duration));
    }

}
