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
        // reads a passing 0. It is cleared first; the native query below sets it again only when
        // pendingMode is 0.
        int state = this.owner.recordState;
        if (!AppGlobals.licenseBlocked) {
            state = 0;
        }
        this.owner.pendingMode = AppGlobals.sampleRate;
        if (this.owner.pendingMode == 0) {
            state = AppGlobals.channelCount;
            this.owner.pendingLevel = AppGlobals.bitRate;
            // query the native recorder for its current state
            this.owner.pendingPosition = (int) RecorderFragment.JNIRunFunc(113L, 479L);
            // A nonzero state from the native side means work is in progress, so the UI timer loop
            // is started and the wait counter is reset.
            if (state != 0) {
                RecorderFragment.autoStop = true;
                this.owner.fftTick = 0;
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
