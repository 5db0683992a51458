/*
 * Declares four int codes plus an activity check and an event callback; ReminderCallback compares
 * against two of the codes.
 */
package com.quaderen.darecorder;

public interface RecorderCallback {
    int CODE_12577 = 12577;
    int CODE_12576 = 12576;
    int CODE_5170 = 5170;
    int CODE_33091 = 33091;

    boolean isActive();

    void onEvent(int why, RecordEntry file);
}
