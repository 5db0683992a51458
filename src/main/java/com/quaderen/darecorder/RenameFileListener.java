/*
 * Applies a rename from the rename dialog. The typed name is cut, validated and turned into
 * folderPath plus name plus extension in the same folder. On success it updates the list entry,
 * resorts when the sort field is 0, refreshes the adapter and media store, and points
 * currentRecord at the new file when it was the renamed one. Every outcome dismisses the dialog,
 * with a toast on failure.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class RenameFileListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	private final EditText nameInput;
	private final String oldName;
	private final String folderPath;
	private final String extension;
	private final File file;
	private final int index;
	
	RenameFileListener(PlaybackFragment act, EditText nameInput, String oldName, String folderPath, String extension, File file, int index) {
		activity = act;
		this.nameInput = nameInput;
		this.oldName = oldName;
		this.folderPath = folderPath;
		this.extension = extension;
		this.file = file;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String newName = nameInput.getText().toString();
		
		// trim name
		if (newName.length() > 25) {
			// Example: a 30-character entry keeps its first 25 characters, and the validity check
			// and file name both use the shortened text.
			newName = newName.substring(0, 25);
		}
		
		if (!FileNameUtils.isValidName(newName))
		{
			AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.msgFileNameInvalid));
			dialog.dismiss();
		}
		else if (0 == oldName.compareTo(newName))
		{
			// compareTo is 0 only for identical strings, so a change of letter case counts as a
			// new name.
			AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.msgSameNameFileExist));
			dialog.dismiss();
		}
		else
		{
			// The parts are joined as given, so folderPath must already end with a separator and
			// extension must carry any dot.
			File newFile = new File(folderPath + newName + extension);
			
			// can't use the same name as existed
			if (newFile.exists())
			{
				AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.msgSameNameFileExist));
				dialog.dismiss();
			}
			else
			{
				boolean isCurrentTrack = false;
				
				// This is compared before renameTo, while file still names the old path.
				if (null != PlaybackFragment.currentRecord) {
					isCurrentTrack = PlaybackFragment.currentRecord.file.compareTo(file) == 0;
				}
				
				// If renameTo fails, the list, media store and currentRecord are left unchanged.
				if (!file.renameTo(newFile)) {
					AppGlobals.showToast(PlaybackFragment.activity, PlaybackFragment.activity.getString(R.string.msgFileNameInvalid));
					dialog.dismiss();
					return;
				}
				PlaybackFragment.recordList.setFile(index, newFile);
				PlaybackFragment.recordList.setName(index, newName);
				
				// The list is resorted only for sort field 0; other fields keep the current order.
				if (PlaybackFragment.fileSorting == 0) {
					PlaybackFragment.recordList.sort(PlaybackFragment.fileSorting, PlaybackFragment.fileSortingOrder);
				}
				
				PlaybackFragment.recordAdapter.notifyDataSetChanged(); // update list
				// The old path is removed from the media store and the new one added so neither goes
				// stale.
				activity.deleteFromMediaStore(file);
				
				PlaybackFragment.notifyMediaScanner(PlaybackFragment.activity, newFile);

				// currentRecord takes the new path and name so it keeps pointing at the renamed
				// file, and a file check is requested.
				if (isCurrentTrack) {
					PlaybackFragment.currentRecord.file = newFile;
					PlaybackFragment.currentRecord.name = newName;
					PlaybackFragment.fileCheckRequested = true;
				}
				
				// Renaming the checked row requests a reload so PollUpdater shows the new title.
				if (index == PlaybackFragment.recordList.indexOfChecked()) {
					PlaybackFragment.reloadRequested = true;
				}
				
				dialog.dismiss();
			}
		}
	}

}
