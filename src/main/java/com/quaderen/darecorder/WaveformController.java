/*
 * Controller operations for a waveform: fling, scroll by a distance, zoom in, out or to a value,
 * fit to window, reset.
 */
package com.quaderen.darecorder;

public interface WaveformController {

	public abstract void fling(float velocityX);

	public abstract void reset();

	public abstract void setZoom(float zoom);

	public abstract void fitToWindow();

	public abstract void scrollBy(float dx);

	public abstract void zoomIn();

	public abstract void zoomOut();

}
