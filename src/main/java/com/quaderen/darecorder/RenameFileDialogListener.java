/*
 * Applies a name typed into a dialog to a record file. It cuts the name to 25 characters and
 * checks it with FileNameUtils. It then renames the file on disk to folderPath + name + extension,
 * but only if the name changed and no file already exists at that path. On success it updates the
 * shared record list and adapter, re-sorts when fileSorting is 0, sets the title, removes the old
 * path from the media store and scans the new file. Every branch ends by dismissing the dialog.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class RenameFileDialogListener implements DialogInterface.OnClickListener {
	RenameFileDialogListener(RecorderFragment activity, EditText inputEditText, String oldFileName, String fileDir, String fileExt, File file, int position) {
        this.activity = activity;
        this.oldName = oldFileName;
        this.extension = fileExt;
        this.folderPath = fileDir;
        this.nameInput = inputEditText;
        this.file = file;
        this.index = position;
    }
	
	public void onClick(DialogInterface dialog, int which) {
        String newName = this.nameInput.getText().toString();
        
        // A name longer than 25 characters is cut to its first 25.
        if (newName.length() > 25) {
        	newName = newName.substring(0, 25);
        }
        
        if(!FileNameUtils.isValidName(newName))
        {
        	AppGlobals.showToast(RecorderFragment.activity, RecorderFragment.activity.getString(R.string.msgFileNameInvalid));
        	dialog.dismiss();
        	return;
        }
                    
        // An unchanged name is reported with the same-name message, exactly as an existing file
        // would be.
        if(this.oldName.compareTo(newName) != 0)
        {
        	// The parts are joined with no separator, so folderPath must end with one and the
        	// extension must carry its dot, e.g. "/rec/" + "talk" + ".mp3".
        	String sameNamePath = this.folderPath + newName + this.extension;
        	File file = new File(sameNamePath);
    
        	if(!file.exists())
        	{
        		// If the rename fails, the list is left as it was and the invalid-name toast is
        		// shown.
        		if (!this.file.renameTo(file)) {
        			AppGlobals.showToast(RecorderFragment.activity, RecorderFragment.activity.getString(R.string.msgFileNameInvalid));
        			dialog.dismiss();
        			return;
        		}
        		
        		RecorderFragment.recordList.setFile(this.index, file);                  
        		RecorderFragment.recordList.setName(this.index, newName);                                      
        		// Only fileSorting 0 re-sorts after a rename; under other sort modes the item
        		// keeps its position.
        		if (RecorderFragment.fileSorting == 0) {
        			RecorderFragment.recordList.sort(RecorderFragment.fileSorting, RecorderFragment.fileSortingOrder);
        		}          
        		RecorderFragment.recordAdapter.notifyDataSetChanged();                  
        		activity.setTitle(newName);                                       
        		// this.file still names the old path after renameTo, so it is the entry removed
        		// from the media store, while the new file is scanned.
        		activity.deleteFromMediaStore(this.file);                  
        		RecorderFragment.notifyMediaScanner(RecorderFragment.activity, file);

        		// reloadRequested is set only when the renamed position is the checked one.
        		if (this.index == RecorderFragment.recordList.indexOfChecked()) {
        			RecorderFragment.reloadRequested = true;
        		}   
                
        		dialog.dismiss();
        	}
        	else
        	{
        		AppGlobals.showToast(RecorderFragment.activity, RecorderFragment.activity.getString(R.string.msgSameNameFileExist));
        		dialog.dismiss();
        	}
        }
        else
        {
        	AppGlobals.showToast(RecorderFragment.activity, RecorderFragment.activity.getString(R.string.msgSameNameFileExist));
        	dialog.dismiss();
        }
    }
	
	private final RecorderFragment activity;
	private final String oldName;
	private final String extension;
	private final String folderPath;
	private final EditText nameInput;
	private final File file;
	private final int index;
}
