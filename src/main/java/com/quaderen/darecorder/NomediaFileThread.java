/*
 * Hides or shows recordings in each storage: one when customStoragePath is null, two otherwise.
 * Mode 0 creates a .nomedia file in every existing recording directory lacking one and removes
 * that storage from the media store; any other mode deletes an existing .nomedia file and rescans
 * that storage. A passed dialog is dismissed at the end if still showing.
 */
package com.quaderen.darecorder;

import android.app.Dialog;

import java.io.File;
import java.io.IOException;

class NomediaFileThread extends Thread {
 
	final SuperRecorderActivity activity;
	
	private final int mode;
	private final Dialog dialog;
	
	NomediaFileThread(SuperRecorderActivity activity, int mode, Dialog dialog) {
		this.activity = activity;
		this.mode = mode;
		this.dialog = dialog;
	}

	public void run() {
		int storageCount;
		if(SuperRecorderActivity.customStoragePath == null)
			storageCount = 1;
		else
			storageCount = 2;
		
		if(mode == 0) {
			for(int storage = 0; storage < storageCount; storage++) {
				File recordingPath = new File(activity.getRecordDirFor(storage));
				File f = new File(activity.getRecordDirFor(storage) + ".nomedia");
				if (recordingPath.exists() && !f.exists()) {
					try {
						f.createNewFile();
					} catch (IOException ioe) {
						// If creating the file fails, a directory of that name is tried instead.
						f.mkdir();
					}
					activity.removeAllFromMediaStore(storage);
				}
			}
		} else {
			for(int storage = 0; storage < storageCount; storage++) {
				File nomediaFile = new File(activity.getRecordDirFor(storage) + ".nomedia");
				if (nomediaFile.exists()) {
					nomediaFile.delete();
					// Now rescan recordings
					activity.scanRecordings(storage);
				}
			}
		}
		if(dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
