/*
 * Orders RecordFile objects by duration for RecordingList.sort when the criterion is 3. Both
 * arguments are cast, so passing any other type throws ClassCastException.
 */
package com.quaderen.darecorder;

import java.util.Comparator;

/**
 * Ascending by the duration in seconds computed in loadRecordings.
 */
class DurationComparator implements Comparator {

    public DurationComparator() {
    }

    public int compareRecords(RecordFile x, RecordFile y) {
        // Compares the two values rather than subtracting them, so a large gap between long
        // durations cannot overflow an int result.
        return ((x.duration > y.duration) ? 1 : ((x.duration < y.duration) ? -1 : 0));
    }

    public int compare(Object o1, Object o2) {
        return compareRecords((RecordFile) o1, (RecordFile) o2);
    }
}
