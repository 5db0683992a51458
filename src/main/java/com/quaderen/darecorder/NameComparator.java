/*
 * Orders RecordFile objects by name using the default locale's Collator, so the order follows that
 * locale's rules rather than raw character codes. RecordingList.sort uses it for criterion 0.
 */
package com.quaderen.darecorder;

import java.text.Collator;
import java.util.Comparator;

class NameComparator implements Comparator {

    private final Collator collator = Collator.getInstance();

    public NameComparator() {
    }

    public int compareRecords(RecordFile r1, RecordFile r2) {
        return collator.compare(r1.name, r2.name);
    }

    public int compare(Object o1, Object o2) {
        return compareRecords((RecordFile) o1, (RecordFile) o2);
    }
}
