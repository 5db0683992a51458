/*
 * Orders RecordFile objects by ascending last-modified time for RecordingList.sort criterion 1.
 * Arguments of any other type throw ClassCastException.
 */
package com.quaderen.darecorder;

import java.util.Comparator;

class ModifiedComparator implements Comparator {

    public ModifiedComparator() {
    }

    public int compareRecords(RecordFile x, RecordFile y) {
        return ((x.modified > y.modified) ? 1 : ((x.modified < y.modified) ? -1 : 0));
    }

    public int compare(Object o1, Object o2) {
        return compareRecords((RecordFile) o1, (RecordFile) o2);
    }
}
