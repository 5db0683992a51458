/*
 * Keeps the recordings of the record directory as RecordFile entries and serves index-based reads
 * and edits. loadRecordings rebuilds the list from disk: it asks native code for each file's
 * format, sample rate and length, deletes files that native code rejects, and sorts with one of
 * five shared comparators. Accessors return a default for an empty list or a negative index, but
 * an index at or past size() still throws from ArrayList.get. Selection may cover many entries,
 * while checkOnly keeps at most one checked.
 */
package com.quaderen.darecorder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class RecordingList extends SuperRecorderActivity implements FilenameFilter {

    /**
     * Replaced by getRecordDir on each loadRecordings call; getFullPath joins it directly with
     * name and extension.
     */
    String directory = null;
    ArrayList items;

    /**
     * Static, so every RecordingList shares the same comparator instances.
     */
    private static final Comparator nameComparator = new NameComparator();
    private static final Comparator modifiedComparator = new ModifiedComparator();
    private static final Comparator sizeComparator = new SizeComparator();
    private static final Comparator durationComparator = new DurationComparator();
    private static final Comparator formatComparator = new FormatComparator();

    public RecordingList(String dir) {
        items = new ArrayList();
        directory = dir;
    }

    /**
     * Returns 0 when items is null, which the size() guards in the accessors rely on.
     */
    public int size() {
        return (null == items) ? 0 : items.size();
    }

    /**
     * Returns the first entry whose name matches exactly, case-sensitive, or -1 for a null name or
     * an empty list.
     */
    public int indexOfName(final String name) {
        int result = -1;
        if (size() > 0) {
            if (null != name) {
                for (int index = 0; index < items.size(); index++) {
                    if (0 == name.compareTo(getName(index))) {
                        result = index;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * criterion and descending are passed on to sort. Entries are rebuilt only when a record
     * directory is set; with none, the old items stay.
     */
    public void loadRecordings(int criterion, int descending) {

        directory = getRecordDir();

        if (!(directory == null || directory.length() == 0)) {

            items.clear();

            // The filter is this class's accept, so only .flac, .ogg and .mp3 names are listed. A
            // null result, as from an unreadable directory, leaves the cleared list empty.
            File[] files = new File(directory).listFiles(this);

            if (!(files == null)) {

                for (int i = 0; i < files.length; i++) {

                    // Passes the path to native code ahead of the format, sample-rate and length
                    // queries below.
                    JNIStringFunc(17, files[i].getPath());

                    // Extension index passed to native code: 0 for .flac, 1 for .ogg, and 2
                    // otherwise, which after the filter means .mp3.
                    int Idx = 2;

                    String fname = files[i].getName().toLowerCase(Locale.US);
                    if (fname.endsWith(".flac")) {
                        Idx = 0;
                    } else if (fname.endsWith(".ogg")) {
                        Idx = 1;
                    }
                    long format = JNIRunFunc(106, Idx);

                    // A format code other than 0, 1 or 2 gets the file deleted from disk rather
                    // than listed.
                    if (0 == format || 1 == format || 2 == format) {

                        RecordFile item = new RecordFile();
                        item.file = files[i];
                        item.format = (int) format;

                        // Strips the extension, 5 characters for .flac and 4 for .ogg or .mp3,
                        // e.g. "take1.flac" becomes "take1".
                        int stringReduce = 4;
                        if (Idx == 0) stringReduce = 5;

                        item.name = files[i].getName().substring(0, files[i].getName().length() - stringReduce);
                        item.size = files[i].length();
                        item.modified = files[i].lastModified();
                        item.selected = false;
                        item.checked = false;

                        item.sampleRate = (int) JNIRunFunc(104, 32);
                        // The native length in samples is divided by the sample rate, e.g. 88200 at
                        // 44100 Hz gives a duration of 2 seconds.
                        long length = JNIRunFunc(102, 65);
                        // A zero sample rate gives a duration of 0 instead of a division error.
                        if (item.sampleRate > 0) {
                            item.duration = length / item.sampleRate;
                        } else {
                            item.duration = 0;
                        }

                        // A file with zero length or zero sample rate is deleted instead of listed.
                        if (length > 0 && item.sampleRate > 0) {
                            items.add(item);
                        } else {
                            if (files[i].exists())
                                files[i].delete();
                        }
                    } else {
                        if (files[i].exists())
                            files[i].delete();
                    }

                    // Sorting inside the loop re-sorts after each file, and the final order is the
                    // same as a single sort at the end. A directory with no matching files is
                    // never sorted.
                    this.sort(criterion, descending);
                }
            }
        }
    }

    /**
     * Like the other setters, does nothing on an empty list or a negative index; index must be
     * below size().
     */
    public void setFile(int index, File file) {
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    ((RecordFile) items.get(index)).file = file;
                }
            }
        }
    }

    public void setName(int index, String name) {
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    ((RecordFile) items.get(index)).name = name;
                }
            }
        }
    }

    public void setSelected(int index, boolean selected) {
        if (size() > 0) {
            if (null != this.items) {
                if (index >= 0) {
                    ((RecordFile) items.get(index)).selected = selected;
                }
            }
        }
    }

    /**
     * ArrayList.remove returns the removed entry, so the result is false only when that entry was
     * null.
     */
    public boolean removeAt(int index) {
        boolean result = false;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    if (null != items.remove(index)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Appends at the end without sorting or checking for a duplicate name.
     */
    public boolean add(final RecordFile file) {
        boolean result = false;
        if (null != items) {
            result = items.add(file);
        }
        return result;
    }

    @Override
    public boolean accept(File dir, String name) {

        // Lower-cases with Locale.US so the match does not depend on the device locale, e.g.
        // "A.OGG" is accepted.
        return (name.toLowerCase(Locale.US).endsWith(".flac") ||
                name.toLowerCase(Locale.US).endsWith(".ogg") ||
                name.toLowerCase(Locale.US).endsWith(".mp3")
        ) ? true : false;
    }

    public File getFile(int index) {
        File result = null;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).file;
                }
            }
        }
        return result;
    }

    public String getDirectory() {
        return directory;
    }

    /**
     * Criterion 0 sorts by name, 1 by modified time, 2 by size, 3 by duration, and any other value
     * by format. Collections.sort is stable, so ties keep their previous order.
     */
    public void sort(int criterion, int descending) {
        if (0 == criterion) {
            Collections.sort(items, nameComparator);
        } else if (1 == criterion) {
            Collections.sort(items, modifiedComparator);
        } else if (2 == criterion) {
            Collections.sort(items, sizeComparator);
        } else if (3 == criterion) {
            Collections.sort(items, durationComparator);
        } else {
            Collections.sort(items, formatComparator);
        }

        // Descending reverses the ascending result, which also reverses the order of ties.
        if (0 != descending) {
            Collections.reverse(items);
        }
    }

    public long getSize(int index) {
        long result = 0L;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).size;
                }
            }
        }
        return result;
    }

    /**
     * Calls setSelected for each index; nothing happens on an empty list.
     */
    public void selectAll() {
        if (size() > 0) {
            if (null != items) {
                for (int index = 0; index< size(); index++) {
                    setSelected(index, true);
                }
            }
        }
    }

    public int getSampleRate(int index) {
        int result = 0;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).sampleRate;
                }
            }
        }
        return result;
    }

    /**
     * Returns false on an empty list.
     */
    public boolean allSelected() {
        boolean result = false;
        if (size() > 0) {
            if (null != items) {
                if (countSelected() == size()) {
                    result = true;
                }
            }
        }
        return result;
    }

    public long getDuration(int index) {
        long result = 0L;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).duration;
                }
            }
        }
        return result;
    }

    public void deselectAll() {
        if (size() > 0) {
            if (null != items) {
                for (int index = 0; index < size(); index++) {
                    setSelected(index, false);
                }
            }
        }
    }

    /**
     * Counts through isSelected, so an empty list gives 0.
     */
    public int countSelected() {
        int count = 0;
        if (size() > 0) {
            if (null != items) {
                for (int index = 0; index < size(); index++) {
                    if (isSelected(index)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public String getFormattedDuration(int index) {
        String result = "";
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).getFormattedDuration();
                }
            }
        }
        return result;
    }

    /**
     * Scans the whole list without stopping, so the last checked index wins; returns -1 when none
     * is checked.
     */
    public int indexOfChecked() {
        int result = -1;
        if (size() > 0) {
            if (null != items) {
                for (int index = 0; index < items.size(); index++) {
                    if (isChecked(index)) {
                        result = index;
                    }
                }
            }
        }
        return result;
    }

    public String getFormattedSize(int index) {
        String result = "";
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).getFormattedSize();
                }
            }
        }
        return result;
    }

    /**
     * Joins directory, name and extension with no separator, e.g. "/rec/" + "take1" + ".ogg" gives
     * "/rec/take1.ogg".
     */
    public String getFullPath(int index) {
        String result = "";
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = directory + getName(index) + getExtension(index);
                }
            }
        }
        return result;
    }

    public String getName(int index) {
        String result = "";
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).name;
                }
            }
        }
        return result;
    }

    public String getExtension(int index) {
        // Defaults to .mp3 on an empty list or a negative index; format codes map back the same
        // way loadRecordings mapped extensions.
        String result = ".mp3";
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    if (0 == ((RecordFile) items.get(index)).format) {
                        result = ".flac";
                    } else if (1 == ((RecordFile) items.get(index)).format) {
                        result = ".ogg";
                    } else {
                        result = ".mp3";
                    }
                }
            }
        }
        return result;
    }

    public long getModified(int index) {
        long result = 0L;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).modified;
                }
            }
        }
        return result;
    }

    public int getFormat(int index) {
        // The default 0 is also the .flac format code.
        int result = 0;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).format;
                }
            }
        }
        return result;
    }

    public boolean isSelected(int index) {
        boolean result = false;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).selected;
                }
            }
        }
        return result;
    }

    public boolean isChecked(int index) {
        boolean result = false;
        if (size() > 0) {
            if (null != items) {
                if (index >= 0) {
                    result = ((RecordFile) items.get(index)).checked;
                }
            }
        }
        return result;
    }

    /**
     * Clears every check and then sets position, so at most one entry stays checked. Unlike the
     * other setters it also checks the upper bound, and it ignores an out-of-range position.
     */
    public void checkOnly(int position) {
        if (size() > 0) {
            if (null != items) {
                if (position >= 0 && position < items.size()){
                    for (int index = 0; index < items.size(); index++) {
                        ((RecordFile) items.get(index)).checked = false;
                    }
                    ((RecordFile) items.get(position)).checked = true;
                }
            }
        }
    }
}
