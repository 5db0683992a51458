/*
 * Orders RecordFile objects by ascending byte size for RecordingList.sort criterion 2. Arguments
 * of any other type throw ClassCastException.
 */
package com.quaderen.darecorder;

import java.util.Comparator;

class SizeComparator implements Comparator {

    public SizeComparator() {
    }

    public int compareRecords(RecordFile x, RecordFile y) {
        return ((x.size > y.size) ? 1 : ((x.size < y.size) ? -1 : 0));
    }

    public int compare(Object o1, Object o2) {
        return compareRecords((RecordFile) o1, (RecordFile) o2);
    }
}
