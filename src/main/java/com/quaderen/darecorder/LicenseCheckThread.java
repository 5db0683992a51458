package com.quaderen.darecorder;

import android.provider.Settings;

class LicenseCheckThread extends Thread
{
    LicenseCheckThread(RecorderFragment activity)
    {
        this.activity = activity;
    }
    
    public void run()
    {
        String base64PublicKey = RecorderFragment.JNIStringFunc(301L, RecorderFragment.getPublicKey());
        byte[] salt = new byte[20];
        RecorderFragment.JNIRunFunc(302L, 113L);
        		
        // Each of the 20 salt bytes comes from a separate native call, made after the single call
        // on the line above.
        for (int i = 0; i < salt.length; i++)
        {
        	salt[i] = (byte)RecorderFragment.JNIRunFunc(303L, 4261L);
        }    
        
        String androidId = Settings.Secure.getString(RecorderFragment.activity.getContentResolver(), "android_id");
        activity.settingsBackup = new LicenseResponseHandler(activity, RecorderFragment.activity.getApplicationContext());
        activity.licenseChecker = new LicenseChecker(RecorderFragment.activity, new ServerManagedPolicy(RecorderFragment.activity, new AESObfuscator(salt, RecorderFragment.activity.getPackageName(), androidId)), base64PublicKey);
        activity.licenseChecker.a(activity.settingsBackup);  
     
    }
    
    private final RecorderFragment activity;
}
