/*
 * Runs ActivityReceiver.process with the stored context on its own thread once start is called.
 */
package com.quaderen.darecorder;

import android.content.Context;

class ReceiverThread extends Thread {

    final ActivityReceiver receiver;
    private final Context context;

    ReceiverThread(ActivityReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    public void run() {
        this.receiver.process(this.context);
    }
}
