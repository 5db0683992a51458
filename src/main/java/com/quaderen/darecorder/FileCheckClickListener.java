/*
 * Hands a row icon's click to toggleTrackMark, passing the view, whose tag FileListAdapter.getView
 * sets to the row position.
 */
package com.quaderen.darecorder;

import android.view.View;

class FileCheckClickListener implements View.OnClickListener {
    final FileListAdapter adapter;

    FileCheckClickListener(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.toggleTrackMark(v);
    }
}
