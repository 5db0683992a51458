/*
 * Reacts to status events by setting static AppGlobals flags. A state change always sets
 * licenseAllowed and may schedule a follow-up through ActivityReceiver. Progress and error events
 * are handled identically and ignore their argument.
 */
package com.quaderen.darecorder;

import android.content.Context;

class ReminderCallback implements StatusListener {
    final ActivityReceiver receiver;
    Context context;

    public ReminderCallback(ActivityReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onStateChanged(int reason) {
        AppGlobals.licenseAllowed = true;

        // Only the two codes below schedule a follow-up; any other reason just sets the flag
        // above.
        if (reason == RecorderCallback.CODE_12577) {
            ActivityReceiver.schedule(this.context, 61200000L);  //17 hours
        } else if (reason == RecorderCallback.CODE_33091) {
            ActivityReceiver.schedule(this.context, 3600000L);  //1 hour
        }
    }

    @Override
    public void onProgress(int progress) {
        // This body is the same as onError's, so a change to one should be mirrored in the other.
        AppGlobals.licenseRefused = true;

        ActivityReceiver.JNIRunFunc(2L, 9L);
        AppGlobals.licenseDenied = true;
    }

    @Override
    public void onError(int e) {
        AppGlobals.licenseRefused = true;

        ActivityReceiver.JNIRunFunc(2L, 9L);
        AppGlobals.licenseDenied = true;
    }
}
