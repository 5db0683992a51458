/*
 * Runs on the service's handler after each NotifyTickTask tick and keeps the foreground
 * notification in step with the state that tick read.
 */
package com.quaderen.darecorder;

class NotifyUpdateRunnable implements Runnable {

	final NotifyTickTask tick;

	NotifyUpdateRunnable(NotifyTickTask tick) {
		this.tick = tick;
	}
	
	@Override
	public void run() {
		// lastRecordState holds the last recordState seen, so a change is handled once per transition.
		if (this.tick.service.lastRecordState != this.tick.service.recordState) { // update notification text on state changes
			// Skips toasts and refresh while silent mode is on during recording (playMode 0);
			// lastRecordState is still updated below.
			if (!(AppGlobals.silentMode && this.tick.service.playMode == 0)) {
				// Toasts only the 2-to-1 and 1-to-2 transitions; any other change just refreshes
				// the view.
				if ((2 == this.tick.service.lastRecordState) && (1 == this.tick.service.recordState))
					AppGlobals.showToast( this.tick.service.self, this.tick.service.self.getString(R.string.start));
				else if ((1 == this.tick.service.lastRecordState) && (2 == this.tick.service.recordState))
					AppGlobals.showToast( this.tick.service.self, this.tick.service.self.getString(R.string.pause));
				this.tick.service.updateNotificationView( this.tick.service.self);
			}
			this.tick.service.lastRecordState = this.tick.service.recordState; // remember the state
		} else {
			// With no state change, the view refreshes once ticksSinceUpdate reaches 5.
			if (this.tick.service.ticksSinceUpdate >= 5) {
				if (!(AppGlobals.silentMode && this.tick.service.playMode == 0))
					this.tick.service.updateNotificationView( this.tick.service.self);
				// Reset even when silent mode skipped the refresh, so the count starts again.
				this.tick.service.ticksSinceUpdate = 0;
			}
		}
	}
	
}
