/*
 * Timer task for NotifyService. Each tick reads play mode, record state, end state and run time
 * from native code into the service. While recording, it also estimates the remaining time from
 * free space and the file size limit. Low free space or a reached size limit must persist for 30
 * ticks before native recording is stopped with code 11 or 12. When recording ends, the task
 * leaves the foreground state, shows a notification chosen by stop code or end state, and stops
 * the service. Every tick publishes the state to AppGlobals and posts a NotifyUpdateRunnable to
 * the service's handler.
 */
package com.quaderen.darecorder;

import java.util.TimerTask;

class NotifyTickTask extends TimerTask {

	final NotifyService service;

	NotifyTickTask(NotifyService service) {
		this.service = service;
	}

	@Override
	public void run() {

		this.service.playMode = (int) NotifyService.JNIRunFunc(101, 32);
		this.service.recordState = (int) NotifyService.JNIRunFunc(107, 435);
		this.service.endState = (int) NotifyService.JNIRunFunc(108, 311);
		// Integer division drops the remainder, e.g. a native value of 127 becomes 12.
		this.service.runTime = ((int) NotifyService.JNIRunFunc(110, 222)) / 10;

		// Limit checks and estimates run only when playMode is 0; other modes go straight to the
		// end-of-recording handling below.
		if (this.service.playMode == 0) {

			AppGlobals.runTime = this.service.runTime;

			long bytesWritten = NotifyService.JNIRunFunc(115, 12);
			// Stays 0 when there is no record directory, which counts as no space left and starts
			// the low-space countdown.
			long spaceLeft = 0;
			if (this.service.recordDir != null)
				spaceLeft = this.service.recordDir.getUsableSpace() - 104857600L; // keep 100 MB in reserve

			long sizeLimitLeft = 4190109696L - bytesWritten; // room left before the file size limit

			// The limit must hold for 30 consecutive ticks before stop code 11 is set and
			// sent to native code, so one brief low reading does not stop recording.
			if ((spaceLeft <= 0) && (this.service.stopCode != 11)) {
				// The counter stops at 30. Once stopCode is 11, this branch's condition fails, so
				// the native stop is sent only once.
				if (this.service.lowSpaceTicks < 30) {
					this.service.lowSpaceTicks += 1;
					if (this.service.lowSpaceTicks >= 30) {
						this.service.stopCode = 11;
						NotifyService.JNIRunFunc(2, 11);
					}
				}
			} else if ((sizeLimitLeft <= 0) && (this.service.stopCode != 12)) { 
				// Space is fine in this branch, so the low-space count restarts. The size-limit
				// count works like the one above and stops with code 12 after 30 ticks.
				this.service.lowSpaceTicks = 0;
				if (this.service.sizeLimitTicks < 30) {
					this.service.sizeLimitTicks += 1;
					if (this.service.sizeLimitTicks >= 30) {
						this.service.stopCode = 12;
						NotifyService.JNIRunFunc(2, 12);
					}
				}
			} else {
				// Both limits are clear, so both counters restart and a new remaining-time
				// estimate is stored.
				this.service.sizeLimitTicks = 0;
				this.service.lowSpaceTicks = 0;

				// Wraps the write index around the ring buffer of estimates.
				this.service.estimateIndex = this.service.estimateIndex % this.service.remainEstimates.length;

				if (bytesWritten <= 0) {
					// With nothing written yet, stores twice the current published estimate
					// instead of dividing by zero.
					this.service.remainEstimates[this.service.estimateIndex] = AppGlobals.remainTime * 2;
				} else {
					// Uses whichever room runs out first. The division truncates before the
					// multiply, e.g. 950 MB left after 100 MB written with runTime 60 gives 9 * 60
					// = 540.
					if (spaceLeft <= sizeLimitLeft) {
						this.service.remainEstimates[this.service.estimateIndex] = (spaceLeft / bytesWritten) * this.service.runTime;
					} else {
						this.service.remainEstimates[this.service.estimateIndex] = (sizeLimitLeft / bytesWritten) * this.service.runTime;
					}
				}

				// Averages every slot of the ring buffer; the result is published only while
				// recordState is 1.
				long sum = 0;
				for (int i = 0; i < this.service.remainEstimates.length; i++)
					sum += this.service.remainEstimates[i];
				if (1 == this.service.recordState) AppGlobals.remainTime = sum / this.service.remainEstimates.length;

				// The next tick writes the following slot, and the modulo above wraps it.
				this.service.estimateIndex++;
			}
		}

		// Runs once per recording end, because started is cleared inside, so later ticks with
		// state 0 skip this block.
		if ((0 == this.service.recordState) && (this.service.started)) {

			this.service.stopForeground(false); // detach service from notification, from now service goes as background
			this.service.started = false;

			// Only recordings (playMode 0) reload the current file and choose a notification;
			// other modes just stop the service below.
			if ((this.service.playMode == 0)) {

				this.service.loadCurrentFile();

				// Outside silent mode, a nonzero stopCode decides the message and endState is not
				// checked.
				if (!AppGlobals.silentMode) {
					if (this.service.stopCode > 0) {
						// each early exit shows its own ticker message
						if (10 == this.service.stopCode) {
							this.service.showTickerNotification(this.service.getString(R.string.notifyEXIT_EXIT_BATT_LOW), this.service.getString(R.string.stop));
						} else if (11 == this.service.stopCode) {
							this.service.showTickerNotification(this.service.getString(R.string.notifyEXIT_FREE_SPACE_LOW), this.service.getString(R.string.stop));
						} else if (12 == this.service.stopCode) {
							this.service.showTickerNotification(this.service.getString(R.string.notifyEXIT_FILE_SIZE_LIMIT), this.service.getString(R.string.stop));
						}
					} else {
						// End states 5, 6, 7 and 9 notify only when the recorder view is not
						// alive; end state 4, the completion message, always shows.
						if (this.service.endState > 0) {
							if (4 == this.service.endState) {
								this.service.showTickerNotification(this.service.getString(R.string.notifyRecCompleted), this.service.getString(R.string.complete));
							} else if (5 == this.service.endState) {
								if (!AppGlobals.recorderViewAlive) {
									this.service.showTickerNotification(this.service.getString(R.string.notifyEXIT_SLES_CREATE_FAIL), this.service.getString(R.string.stop));
								}
							} else if (6 == this.service.endState) { // low memory
								if (!AppGlobals.recorderViewAlive) {
									this.service.showTickerNotification(this.service.getString(R.string.notifyEXIT_NOT_ENOUGH_MEMORY), this.service.getString(R.string.stop));
								}
							} else if (7 == this.service.endState) { // new version
								if (!AppGlobals.recorderViewAlive) {
									this.service.showLinkNotification(this.service.getString(R.string.notifyEXIT_NEW_VER), "market://details?id=" + this.service.getPackageName());
								}
							} else if (9 == this.service.endState) {
								// End state 9 sets both license flags even when no notification is
								// shown.
								AppGlobals.licenseRefused = true;
								AppGlobals.licenseDenied = true;
								if (!AppGlobals.recorderViewAlive) {
									this.service.showLicenseFailure();
								}
							}
						}
					}
				} else {
					// In silent mode neither stop codes nor completion are announced; only end
					// states 5, 6, 7 and 9 are handled, as above.
					if (this.service.endState > 0) {
						if (5 == this.service.endState) {
							if (!AppGlobals.recorderViewAlive) {
								this.service.showTickerNotification(this.service.getString(R.string.notifyEXIT_SLES_CREATE_FAIL), this.service.getString(R.string.stop));
							}
						} else if (6 == this.service.endState) { // low memory
							if (!AppGlobals.recorderViewAlive) {
								this.service.showTickerNotification(this.service.getString(R.string.notifyEXIT_NOT_ENOUGH_MEMORY), this.service.getString(R.string.stop));
							}
						} else if (7 == this.service.endState) { // new version
							if (!AppGlobals.recorderViewAlive) {
								this.service.showLinkNotification(this.service.getString(R.string.notifyEXIT_NEW_VER), "market://details?id=" + this.service.getPackageName());
							}
						} else if (9 == this.service.endState) {
							AppGlobals.licenseRefused = true;
							AppGlobals.licenseDenied = true;
							if (!AppGlobals.recorderViewAlive) {
								this.service.showLicenseFailure();
							}
						}
					}
				}
			}

			// Stops the service whatever the play mode, after any notification has been posted.
			this.service.stopSelf();
		}

		// Published on every tick, whether or not recording ended.
		AppGlobals.playMode = this.service.playMode;
		AppGlobals.recordState = this.service.recordState;
		AppGlobals.endState = this.service.endState;

		// Capped at 20; NotifyUpdateRunnable resets it to 0 once it reaches 5 and a refresh is
		// due.
		if (this.service.ticksSinceUpdate < 20) {
			this.service.ticksSinceUpdate += 1;
		}

		// update foreground notification
		this.service.handler.post(new NotifyUpdateRunnable(this));

		// Runs at most once per cycle: clearing licenseRetried and setting running stops later
		// ticks from repeating the license failure notice.
		if (!NotifyService.running) {
			if (AppGlobals.licenseRetried && AppGlobals.licenseAllowed) {
				AppGlobals.licenseRetried = false;
				NotifyService.running = true;
				if (!AppGlobals.recorderViewAlive) {
					this.service.showLicenseFailure();
				}
			}
		}
	}

}
