/*
 * Image view that acts as a movable marker: it takes focus and turns D-pad keys, touch gestures,
 * focus gain and each redraw into calls on a MarkerListener set through setListener.
 */
package com.quaderen.darecorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MarkerView extends ImageView{
    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        pressCount = 0;
        listener = null;
    }
    /**
     * Below Jelly Bean the int setAlpha of ImageView is used, and from Jelly Bean on setImageAlpha
     * is used; both take a value from 0 to 255.
     */
    @SuppressLint("NewApi")
	public void setAlphaCompat(int value) {
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
    		super.setAlpha(value);
		} else {
			super.setImageAlpha(value);
		}    	
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(null!=listener){
        	listener.onMarkerDraw();
        }
    }
    /**
     * The listener hears of a focus gain before the superclass handles the change; losing focus is
     * not reported.
     */
    @Override 
    protected void onFocusChanged(boolean focused, int direction, Rect previous) { 
    	if (focused) { 
    		if(null!=listener){
    			listener.onMarkerFocus(this);
    		}
    	} 
    	super.onFocusChanged(focused, direction, previous); 
    }        
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// pressCount counts key-down events, auto-repeats included, until onKeyUp resets it. With
		// integer division the step is 1 for presses 1 to 5, 2 from press 6 and 3 from press 16.
		pressCount ++;
		// step grows with the number of repeated key presses
		int delta = (int)Math.sqrt(pressCount/2+1);
		if(null!=listener){
			// These keys are consumed only when a listener is set.
			if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
				listener.onMarkerLeft(this, delta);
				return true;
			}
			if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
				listener.onMarkerRight(this, delta);
				return true;
			}
			if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER){
				listener.onMarkerClick(this);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	} 
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		pressCount = 0;
		if(null!=listener){
			listener.onMarkerKeyUp();
		}		
		return super.onKeyUp(keyCode, event); 
	}  
	/**
	 * Always returns true so that the view keeps getting the rest of the gesture. The raw X is in
	 * screen coordinates, and focus is requested on touch down.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float curX = event.getRawX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			requestFocus();
			listener.onMarkerTouchStart(this, curX);
			break;
		case MotionEvent.ACTION_UP:
			listener.onMarkerTouchEnd(this);
			break;
		case MotionEvent.ACTION_MOVE:
			listener.onMarkerTouchMove(this, curX);
			break;
		default:
			break;
		}
		return true;
	}	
	public void setListener(MarkerListener listener) {
		this.listener = listener;
	}
	private MarkerListener listener;
	private int pressCount;
}
