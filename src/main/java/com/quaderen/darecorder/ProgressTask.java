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
        // Clears recordState first; the native query below sets it again only when pendingMode
        // is 0.
        if (!AppGlobals.licenseBlocked) {
            this.owner.recordState = 0;
        }
        this.owner.pendingMode = AppGlobals.sampleRate;
        if (this.owner.pendingMode == 0) {
            this.owner.recordState = AppGlobals.channelCount;
            this.owner.pendingLevel = AppGlobals.bitRate;
            // query the native recorder for its current state
            this.owner.pendingPosition = (int) RecorderFragment.JNIRunFunc(113L, 479L);
            // A nonzero state from the native side means work is in progress, so the UI timer loop
            // is started and the wait counter is reset.
            if (this.owner.recordState != 0) {
                RecorderFragment.autoStop = true;
                this.owner.fftTick = 0;
            }
        }
        // Applied last so that it overrides any state set above.
        if (AppGlobals.licenseBlocked) {
            this.owner.recordState = 10;
        }
        this.owner.handler.post(new ProgressUpdater(this));
    }
}
