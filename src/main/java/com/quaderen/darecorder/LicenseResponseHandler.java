/*
 * Receives the license checker's outcome and records it in AppGlobals flags. onStateChanged marks
 * the license allowed and no longer pending, and for two specific state codes it schedules a
 * reminder through ActivityReceiver. onProgress and onError behave identically: each marks the
 * license refused and denied, makes the same native call and clears pending.
 */
package com.quaderen.darecorder;

import android.content.Context;

class LicenseResponseHandler implements StatusListener {
    Context context;
    
    public LicenseResponseHandler(RecorderFragment activity, Context applicationContext) {
        this.activity = activity;     
        context = applicationContext;
    }

    @Override
    public void onStateChanged(int newState) {    
        AppGlobals.licenseAllowed = true;
        AppGlobals.licensePending = false;
        
        // 61200000 ms is 17 hours and 3600000 ms is one hour. Any other state code schedules no
        // reminder.
        if (newState == 12577) {
        	ActivityReceiver.scheduleReminder(this.context, 61200000L);
        } 
        else if (newState == 33091) {
        	ActivityReceiver.scheduleReminder(this.context, 3600000L);
        }
    }

    @Override
    public void onProgress(int i) {
        AppGlobals.licenseRefused = true;
        
        RecorderFragment.JNIRunFunc(2L, 9L);
        AppGlobals.licenseDenied = true;  
        AppGlobals.licensePending = false;
    }

    @Override
    public void onError(int errorCode) {
        AppGlobals.licenseRefused = true;
        
        RecorderFragment.JNIRunFunc(2L, 9L);
        AppGlobals.licenseDenied = true;  
        AppGlobals.licensePending = false;       
    }

    
	private final RecorderFragment activity;
}
