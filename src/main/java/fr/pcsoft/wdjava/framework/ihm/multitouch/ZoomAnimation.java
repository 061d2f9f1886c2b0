/*
 * Runs one frame of a linear zoom. Each run sets the scale from the elapsed time and reposts
 * itself until the duration has passed.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

class ZoomAnimation implements Runnable
{
	final ZoomImageView zoomImageView;
	final int duration;
	final long startTime;
	final float oldScale;
	final float stepIncrement;
	final float focusX;
	final float focusY;

	ZoomAnimation( ZoomImageView view , int animationDuration , long animationStart , float initialScale , float increment , float x , float y )
	{
		zoomImageView = view;
		duration = animationDuration;
		startTime = animationStart;
		oldScale = initialScale;
		stepIncrement = increment;
		focusX = x;
		focusY = y;
	}

	public void run()
	{
		// Clamping elapsed to duration makes the last frame land on the target: with start 1.0, an
		// increment of 0.002 per ms and 300 ms, the last frame sets 1.6.
		long elapsed = Math.min( duration , System.currentTimeMillis() - startTime );
		zoomImageView.zoomTo( oldScale + stepIncrement * elapsed , focusX , focusY );
		if( elapsed < (long) duration )
		{
			zoomImageView.getPostHandler().post( this );
		}
	}
}
