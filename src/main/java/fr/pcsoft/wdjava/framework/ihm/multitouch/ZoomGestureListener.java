/*
 * Turns double taps, flings and scrolls detected on a ZoomImageView into animated zooms, animated
 * pans and direct moves, reading and writing its package-visible flags and scale fields. Each
 * handler first requires the view to be enabled and to have a drawable. Fling and scroll also
 * require matching pointer counts on both events and an unlocked view. Whatever the outcome, the
 * view's scrollListener is still told about each fling and scroll.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import fr.pcsoft.wdjava.framework.util.DoubleCompare;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ZoomImageView zoomImageView;

	ZoomGestureListener( ZoomImageView view )
	{
		zoomImageView = view;
	}

	public boolean onDoubleTap( MotionEvent event )
	{
		boolean result = false;
		if( zoomImageView.isEnabled() && zoomImageView.getDrawable() != null )
		{
			if( zoomImageView.zoomEnabled )
			{
				float scale = zoomImageView.getCurrentScale();
				// Toggles between two levels. Above doubleTapScale it zooms back down to it,
				// otherwise it goes to 1.0. With doubleTapScale 0.5, a scale of 2.0 becomes 0.5,
				// and 0.5 (or nearly 0.5) becomes 1.0.
				if( scale > zoomImageView.doubleTapScale && !DoubleCompare.almostEqual( scale , zoomImageView.doubleTapScale ) )
				{
					scale = zoomImageView.doubleTapScale;
				}
				else
				{
					scale = 1.0F;
				}
				zoomImageView.currentScale = scale;
				// The zoom is animated over 300 ms around the tap point, and currentScale already
				// holds the target before the animation starts.
				zoomImageView.animateScaleTo( zoomImageView.currentScale , event.getX() , event.getY() , 300 );
				zoomImageView.invalidate();
			}
			result = super.onDoubleTap( event );
		}
		return result;
	}

	public boolean onFling( MotionEvent firstEvent , MotionEvent secondEvent , float velocityX , float velocityY )
	{
		boolean result = false;
		try
		{
			if( zoomImageView.isEnabled() )
			{
				if( zoomImageView.getDrawable() == null )
				{
					return result;
				}
				else
				{
					if( zoomImageView.getPointerCount( firstEvent ) == zoomImageView.getPointerCount( secondEvent ) && !zoomImageView.isInteractionLocked() )
					{
						// A fling counts only when either axis exceeds 800 pixels per second. The
						// image is then panned by half the distance between the two events.
						if( zoomImageView.scrollable && ( Math.abs( velocityX ) > 800.0F || Math.abs( velocityY ) > 800.0F ) )
						{
							zoomImageView.animateTranslate( ( secondEvent.getX() - firstEvent.getX() ) / 2.0F , ( secondEvent.getY() - firstEvent.getY() ) / 2.0F , 300 );
							zoomImageView.invalidate();
						}
						result = super.onFling( firstEvent , secondEvent , velocityX , velocityY );
					}
					else
					{
						return result;
					}
				}
			}
			else
			{
				return result;
			}
		}
		finally
		{
			// The finally block runs on every early return too, so the listener sees every fling,
			// with velocities truncated toward zero.
			if( zoomImageView.scrollListener != null )
			{
				zoomImageView.scrollListener.onFling( (int) ( velocityX ) , (int) ( velocityY ) );
			}
		}
		return result;
	}

	public boolean onScroll( MotionEvent firstEvent , MotionEvent secondEvent , float distanceX , float distanceY )
	{
		boolean result = false;
		try
		{
			if( zoomImageView.isEnabled() )
			{
				if( zoomImageView.getDrawable() == null )
				{
					return result;
				}
				else
				{
					if( firstEvent != null && secondEvent != null && zoomImageView.getPointerCount( firstEvent ) == zoomImageView.getPointerCount( secondEvent ) && !zoomImageView.isInteractionLocked() )
					{
						if( zoomImageView.scrollable )
						{
							// GestureDetector reports the distance as the previous position minus
							// the new one, so it is negated to make the image follow the finger.
							float dx = -distanceX;
							float dy = -distanceY;
							zoomImageView.moveBy( dx , dy );
							zoomImageView.invalidate();
						}
						result = super.onScroll( firstEvent , secondEvent , distanceX , distanceY );
					}
					else
					{
						return result;
					}
				}
			}
			else
			{
				return result;
			}
		}
		finally
		{
			// The listener gets the raw, non-negated distances even when the move was refused or
			// the view was disabled.
			if( zoomImageView.scrollListener != null )
			{
				zoomImageView.scrollListener.onScroll( (int) ( distanceX ) , (int) ( distanceY ) );
			}
		}
		return result;
	}
}
