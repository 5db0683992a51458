/*
 * Implements "press back twice to exit". The first press shows a hint toast and records the time.
 * A second press within 2000 ms cancels that toast and finishes the activity.
 */
package com.quaderen.darecorder;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BackPressExitHandler {
  private SherlockFragmentActivity activity;
  private long lastBackTime = 0;
  private final long intervalMs = 2000;

  public BackPressExitHandler(SherlockFragmentActivity activity) {
      this.activity = activity;
  }

  public void handleBackPress() {
      // Example: presses at t=0 and t=1500 exit. For presses at t=0 and t=2500, the second press
      // only shows the hint again and restarts the window.
      if (System.currentTimeMillis() > lastBackTime + intervalMs) {
   	   lastBackTime = System.currentTimeMillis();
   	   showExitHint();
   	   
      } else if (System.currentTimeMillis() <= lastBackTime + intervalMs) {
   	   AppGlobals.cancelToast();
   	   activity.finish();
      }
    }

    public void showExitHint() {
        AppGlobals.showToast(activity,activity.getString(R.string.exit_twice));
       
    }
}
