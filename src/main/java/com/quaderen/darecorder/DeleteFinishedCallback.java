package com.quaderen.darecorder;

import android.app.Dialog;

import com.actionbarsherlock.view.ActionMode;

/**
 * Runs on the UI thread after FileDeleteThread finishes. It takes the thread's list, ends the action
 * mode, refreshes the list and has the recorder re-check its current record.
 */
class DeleteFinishedCallback implements Runnable {
    private final ActionMode actionMode;
    private final Dialog dialog;
    final FileDeleteThread task;

    DeleteFinishedCallback(FileDeleteThread task, ActionMode actionMode, Dialog dialog) {
        this.task = task;
        this.actionMode = actionMode;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        PlaybackFragment.recordList.items = this.task.list.items;
        this.actionMode.finish();
        PlaybackFragment.recordAdapter.notifyDataSetChanged();
        // A negative current index means the current record was removed, so the playback display
        // is flagged to refresh.
        if (PlaybackFragment.recordList.indexOfChecked() < 0) {
            PlaybackFragment.reloadRequested = true;
        }
        PlaybackFragment.fileCheckRequested = true;
        // The dialog may be null or already closed; it is only dismissed while it is showing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
