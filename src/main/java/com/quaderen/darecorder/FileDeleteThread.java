package com.quaderen.darecorder;

import android.app.Dialog;

import com.actionbarsherlock.view.ActionMode;

import java.io.File;

/**
 * Deletes every marked record on a background thread, then posts DeleteFinishedCallback to the UI
 * handler so views are updated on the UI thread.
 */
class FileDeleteThread extends Thread {
    private final ActionMode actionMode;
    private final Dialog dialog;

    final PlaybackFragment outer;

    FileDeleteThread(PlaybackFragment outer, ActionMode actionMode, Dialog dialog) {
        this.outer = outer;
        this.actionMode = actionMode;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The index only advances when nothing is removed. Removing shifts later entries down, so
        // the same index is checked again.
        for (int i = 0; i < PlaybackFragment.recordList.size(); ) {
            if (PlaybackFragment.recordList.isSelected(i)) {
                File f = PlaybackFragment.recordList.getFile(i);

                //some records might be in record list but there is no such file in disk.
                if ( (f.exists() && f.isFile()) ) {
                    // With split enabled, the current record's file is kept and skipped; the loop
                    // moves on without removing it.
                    if (i == PlaybackFragment.recordList.indexOfChecked() && PlaybackFragment.splitEnabled) {
                        i++;
                        continue;
                    }

                    f.delete();
                    PlaybackFragment.recordList.removeAt(i);
                    this.outer.deleteFromMediaStore(f);
                } else {
                    PlaybackFragment.recordList.removeAt(i);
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
