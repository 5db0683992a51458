/*
 * Performs one refresh pass for the RecorderFragment reached through task.owner; ProgressTask
 * posts a new instance to owner.handler at the end of each timer run, after storing recordState,
 * playMode, endState and engineReady on the fragment. The pass reads those fields and static flags
 * on AppGlobals and RecorderFragment, clears each one-shot request flag before acting on it, and
 * calls back into the fragment to refresh title, times, buttons, menu and dialogs. Counters kept
 * on the fragment between passes, such as pendingCount, runTimeTicks, waitTicks and saveCountdown,
 * turn the tick rate into delays.
 */
package com.quaderen.darecorder;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ProgressBar;

class ProgressUpdater implements Runnable {

    final ProgressTask task;

    ProgressUpdater(ProgressTask progressTask) {
        this.task = progressTask;
    }

    @Override
    public void run() {
        // && binds tighter than ||, so the test is (licenseRetried and licenseAllowed) or
        // licenseRefused or licenseDenied; setting licenseChecked stops it repeating on later
        // passes until the pendingCount check below clears it.
        if (!this.task.owner.licenseChecked && (AppGlobals.licenseRetried && AppGlobals.licenseAllowed || AppGlobals.licenseRefused || AppGlobals.licenseDenied)) {
            AppGlobals.licenseRetried = false;
            this.task.owner.showLicenseError();
            this.task.owner.licenseChecked = true;
        }
        // pendingCount rises only on passes where listLoaded is set and stops rising at 100; for
        // example, with the list loaded from the first pass, it equals 30 on the thirtieth pass.
        if (this.task.owner.pendingCount < 100) {
            if (AppGlobals.listLoaded) {
                this.task.owner.pendingCount++;
            }
            if (this.task.owner.pendingCount == 30) {
                // A result of exactly 1 shows the new-version dialog; any other result reopens the
                // licence test above by clearing licenseChecked.
                if (1L == RecorderFragment.JNIRunFunc(114L, 463L)) {
                    this.task.owner.showNewVersionDialog();
                } else {
                    this.task.owner.licenseChecked = false;
                }
            }
        }
        if (AppGlobals.timerSeconds > 0) {
            this.task.owner.setTitle(this.task.owner.formatTime(AppGlobals.timerSeconds));
        }
        // The flag is cleared before onStartClick(null), so each request starts at most once.
        if (AppGlobals.timerStartPending) {
            AppGlobals.timerStartPending = false;
            this.task.owner.onStartClick(null);
        }
        // Reacts only when the current tab changes, not on every tick.
        if (this.task.owner.lastTab != AppGlobals.currentTab) {
            this.task.owner.lastTab = AppGlobals.currentTab;
            // Entering tab 0 with recorderTabStale set rebuilds the display and shows
            // durationSeconds as remaining time; any other tab change only records lastTab.
            if (AppGlobals.currentTab == 0 && RecorderFragment.recorderTabStale) {
                RecorderFragment.recorderTabStale = false;
                this.task.owner.resetDisplay();
                this.task.owner.refreshDisplay();
                this.task.owner.setRemainTime(RecorderFragment.durationSeconds);
            }
        }
        if (RecorderFragment.fileCheckRequested) {
            RecorderFragment.fileCheckRequested = false;
            if (RecorderFragment.currentRecord != null) {
                // A record whose file has vanished is dropped as if none were selected; otherwise
                // its name becomes the title.
                if (!RecorderFragment.currentRecord.file.exists()) {
                    this.task.owner.resetDisplay();
                    AppGlobals.currentRecordReady = false;
                    RecorderFragment.currentRecord = null;
                    RecorderFragment.activity.invalidateOptionsMenu();
                } else {
                    this.task.owner.setTitle(RecorderFragment.currentRecord.name);
                }
            } else {
                this.task.owner.resetDisplay();
                AppGlobals.currentRecordReady = false;
                RecorderFragment.activity.invalidateOptionsMenu();
            }
        }
        if (this.task.owner.lastRecordState != this.task.owner.recordState) {
            this.task.owner.lastRecordState = this.task.owner.recordState;
            this.task.owner.updateRecordButtons();
        }
        if (RecorderFragment.recordingActive) {
            this.task.owner.runTimeTicks++;
            // runTimeTicks counts 1 to 5 and wraps, so the run time refreshes on passes 5, 10, 15
            // and so on while recording is active.
            if (this.task.owner.runTimeTicks >= 5) {
                this.task.owner.runTimeTicks = 0;
                this.task.owner.setRunTime(AppGlobals.runTime);
            }
            // Uses durationSeconds only when it is positive and below remainTime. For example,
            // durationSeconds 0 falls back to remainTime.
            if (RecorderFragment.durationSeconds > 0 && RecorderFragment.durationSeconds < AppGlobals.remainTime) {
                // For example, durationSeconds 60 with remainTime 300 shows 60, while
                // durationSeconds 600 with remainTime 300 shows 300.
                this.task.owner.setRemainTime(RecorderFragment.durationSeconds);
            } else {
                this.task.owner.setRemainTime(AppGlobals.remainTime);
            }
            this.task.owner.updateFft();
            // State 0 with the service gone means recording has finished, so the loop stops and the busy
            // dialog is dismissed and dropped.
            if (this.task.owner.recordState == 0 && !AppGlobals.serviceRunning) {
                this.task.owner.setRunTime(AppGlobals.runTime);
                this.task.owner.restoreRecording();
                RecorderFragment.recordingActive = false;
                RecorderFragment.recordingFinished = true;
                if (this.task.owner.dialog != null) {
                    if (this.task.owner.dialog.isShowing()) {
                        this.task.owner.dialog.dismiss();
                    }
                    this.task.owner.dialog = null;
                }
                this.task.owner.waitTicks = 0;
                // ProgressTask copies endState from AppGlobals only in playMode 0; values 5, 6, 7
                // and 9 get a response here and any other positive value gets none.
                if (this.task.owner.endState > 0) {
                    if (5 == this.task.owner.endState) {
                        this.task.owner.showDeviceError(R.string.notifyEXIT_SLES_CREATE_FAIL);
                    } else if (6 == this.task.owner.endState) {
                        this.task.owner.showDeviceError(R.string.notifyEXIT_NOT_ENOUGH_MEMORY);
                    } else if (7 == this.task.owner.endState) {
                        this.task.owner.showNewVersionDialog();
                    } else if (9 == this.task.owner.endState) {
                        AppGlobals.licenseRefused = true;
                        AppGlobals.licenseDenied = true;
                        this.task.owner.showLicenseError();
                    }
                }
            } else if (this.task.owner.engineReady == 0) {
                this.task.owner.waitTicks++;
                // show the busy indicator only once while waiting
                if (this.task.owner.waitTicks == 2) {
                    this.task.owner.waitTicks++;
                    if (this.task.owner.dialog != null) {
                        if (!this.task.owner.dialog.isShowing()) {
                            this.task.owner.dialog.show();
                        }
                    } else {
                        // Built once and kept in owner.dialog, so later waits only show it again
                        // and the finish branch can dismiss it; setCancelable(false) keeps the
                        // back key from closing it.
                        this.task.owner.dialog = new Dialog(RecorderFragment.activity, R.style.NewDialog);
                        this.task.owner.dialog.addContentView(new ProgressBar(RecorderFragment.activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        this.task.owner.dialog.setCancelable(false);
                        if (!this.task.owner.dialog.isShowing()) {
                            this.task.owner.dialog.show();
                        }
                    }
                }
            }
        }
        if (RecorderFragment.recordingFinished) {
            RecorderFragment.recordingFinished = false;
            AppGlobals.currentRecordReady = true;
            RecorderFragment.activity.invalidateOptionsMenu();
        }
        if (RecorderFragment.settingsDirty || AppGlobals.settingsSaveRequested) {
            RecorderFragment.settingsDirty = false;
            AppGlobals.settingsSaveRequested = false;
            this.task.owner.settingsChanged = true;
            // Each request restarts the countdown at 100, so saving waits for a quiet spell:
            // requests on passes 0 and 40 lead to saveSettings on pass 139, because the request
            // pass itself already counts down once.
            this.task.owner.saveCountdown = 100;
        }
        if (this.task.owner.saveCountdown > 0) {
            this.task.owner.saveCountdown--;
            if (this.task.owner.saveCountdown == 0) {
                this.task.owner.saveSettings();
            }
        }
    }
}
