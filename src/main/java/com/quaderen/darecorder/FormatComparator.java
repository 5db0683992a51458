/*
 * Orders RecordFile objects by ascending native format code. RecordingList.sort uses it for any
 * criterion other than 0 to 3.
 */
package com.quaderen.darecorder;

import java.util.Comparator;

class FormatComparator implements Comparator {

    public FormatComparator() {
    }

    public int compareRecords(RecordFile x, RecordFile y) {
        return ((x.format > y.format) ? 1 : ((x.format < y.format) ? -1 : 0));
    }

    public int compare(Object o1, Object o2) {
        return compareRecords((RecordFile) o1, (RecordFile) o2);
    }
}
