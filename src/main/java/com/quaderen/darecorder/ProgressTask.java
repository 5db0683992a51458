package com.quaderen.darecorder;

import java.util.TimerTask;

/**
 * Timer job that samples native recorder state off the UI thread, then posts a ProgressUpdater to
 * the fragment's handler so that every UI change runs on that handler's thread.
 */
class ProgressTask extends TimerTask {

    final RecorderFragment owner;

    ProgressTask(RecorderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // The state is worked out in a local and stored once at the end, so the UI thread never
        // reads a passing 0. Unless the licence blocks, it is cleared first and set again from
        // AppGlobals.recordState only when playMode is 0.
        int state = this.owner.recordState;
        if (!AppGlobals.licenseBlocked) {
            state = 0;
        }
        this.owner.playMode = AppGlobals.playMode;
        if (this.owner.playMode == 0) {
            state = AppGlobals.recordState;
            this.owner.endState = AppGlobals.endState;
            // ask the engine whether it is ready
            this.owner.engineReady = (int) RecorderFragment.JNIRunFunc(113L, 479L);
            // A nonzero state from the native side means work is in progress, so the UI timer loop
            // is started and the wait counter is reset.
            if (state != 0) {
                RecorderFragment.recordingActive = true;
                this.owner.waitTicks = 0;
            }
        }
        // Applied last so that it overrides any state set above.
        if (AppGlobals.licenseBlocked) {
            state = 10;
        }
        this.owner.recordState = state;
        this.owner.handler.post(new ProgressUpdater(this));
    }
}
