/*
 * Callback interface a MarkerView reports to: touch start, move and end with x positions, left and
 * right steps, click, focus, key release and redraw requests.
 */
package com.quaderen.darecorder;

public interface MarkerListener {

	public void onMarkerTouchEnd(MarkerView marker);

	public void onMarkerTouchStart(MarkerView marker, float x);

	public void onMarkerLeft(MarkerView marker, int step);

	public void onMarkerClick(MarkerView marker);

	public void onMarkerTouchMove(MarkerView marker, float x);

	public void onMarkerRight(MarkerView marker, int step);

	public void onMarkerFocus(MarkerView marker);

	public void onMarkerDraw();

	public void onMarkerKeyUp();

}
