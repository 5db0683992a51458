package com.quaderen.darecorder;

/**
 * Callbacks from MarkerView for focus, touch, movement and drawing events.
 */
public interface MarkerListener {

	public void onMarkerFocus(MarkerView marker);

	public void onMarkerTouchStart(MarkerView marker, float x);

	public void onMarkerMoved(MarkerView marker, int value);

	public void onMarkerTouchEnd(MarkerView marker);

	public void onMarkerTouchMove(MarkerView marker, float x);

	public void onMarkerShifted(MarkerView marker, int value);

	public void onMarkerEnter(MarkerView marker);

	public void onMarkerKeyUp();

	public void onMarkerDraw();

}
