/*
 * Confirms deleting the recording at a fixed list position. It removes the file from disk, the
 * list and the media store, refreshes the adapter, and sets reloadRequested and fileCheckRequested
 * for PollUpdater and the fragment to act on.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

import java.io.File;

class FileDeleteListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	private final int position;
	
	FileDeleteListener(PlaybackFragment act, int position) {
		activity = act;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// If the list or adapter is null, or the position has no file, nothing happens and the
		// dialog is not dismissed.
		if (null != PlaybackFragment.recordList && null != PlaybackFragment.recordAdapter)
		{
			File file = PlaybackFragment.recordList.getFile(position);
			
			if (null != file)
			{
				// An existing regular file is deleted unless it is the checked row while playback
				// runs.
				if (file.exists() && file.isFile())
				{
					// can't delete if the file is playing
					if (position == PlaybackFragment.recordList.indexOfChecked() && PlaybackFragment.playing)
					{
						if (PlaybackFragment.playing)
                        {
							AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.notifyPlaying));
						}
					}
					else
					{
						file.delete();
						PlaybackFragment.recordList.removeAt(position);
						activity.deleteFromMediaStore(file);
					}
				}
				else // remove the item which no longer exists
				{
					// A path that no longer exists, or is not a regular file, is dropped from the
					// list and media store without touching the disk.
					PlaybackFragment.recordList.removeAt(position);
					activity.deleteFromMediaStore(file);
				}
				
				PlaybackFragment.recordAdapter.notifyDataSetChanged();
				
				// no current item left
				if (PlaybackFragment.recordList.indexOfChecked() < 0) {
					// A negative checked index means the current row was removed, so PollUpdater
					// will reset the playback display on its next reload.
					PlaybackFragment.reloadRequested = true;
				}
				
				PlaybackFragment.fileCheckRequested = true;
				dialog.dismiss();
			}
		}
	}

}
