package com.quaderen.darecorder;

import android.app.Dialog;

import com.actionbarsherlock.view.ActionMode;

import java.io.File;

/**
 * Deletes every marked record on a background thread, working on a copy of the list, then posts
 * DeleteFinishedCallback to the UI handler so the list and views are updated on the UI thread.
 */
class FileDeleteThread extends Thread {
    private final ActionMode actionMode;
    private final Dialog dialog;
    // The list view reads recordList, so this thread removes entries from its own copy only.
    final RecordingList list = new RecordingList(PlaybackFragment.recordList.getDirectory());

    final PlaybackFragment outer;

    FileDeleteThread(PlaybackFragment outer, ActionMode actionMode, Dialog dialog) {
        this.outer = outer;
        this.actionMode = actionMode;
        this.dialog = dialog;
        this.list.items.addAll(PlaybackFragment.recordList.items);
    }

    @Override
    public void run() {
        // The index only advances when nothing is removed. Removing shifts later entries down, so
        // the same index is checked again.
        for (int i = 0; i < this.list.size(); ) {
            if (this.list.isSelected(i)) {
                File f = this.list.getFile(i);

                //some records might be in record list but there is no such file in disk.
                if ( (f.exists() && f.isFile()) ) {
                    // While playing, the current record's file is kept and skipped; the loop
                    // moves on without removing it.
                    if (i == this.list.indexOfChecked() && PlaybackFragment.playing) {
                        i++;
                        continue;
                    }

                    f.delete();
                    this.list.removeAt(i);
                    this.outer.deleteFromMediaStore(f);
                } else {
                    this.list.removeAt(i);
                    this.outer.deleteFromMediaStore(f);
                }

                continue; //do not increase position
            }
            i++;
        }

        //it's time for redrawing ui
        this.outer.uiHandler.post(new DeleteFinishedCallback(this, actionMode, dialog));
    }
}
