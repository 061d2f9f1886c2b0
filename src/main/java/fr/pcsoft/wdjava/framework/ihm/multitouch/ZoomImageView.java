/*
 * ImageView that draws its bitmap through a display matrix built from a base matrix followed by a
 * supplement matrix that holds the zoom and pan. fitToScaleType resets both matrices, fits the
 * bitmap and derives the scale bounds. The gesture listener and the animation runnables then drive
 * zoomTo and moveBy, which bound the scale and pull the image back inside the view. onTouchEvent
 * feeds the gesture detector and, on release, snaps a scale that lies too close to a bound back
 * inside it. View sizes come from the layout parameters, so these must hold pixel sizes.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import fr.pcsoft.wdjava.framework.log.DebugLog;

public class ZoomImageView extends ImageView
{
	private static final int SNAP_DURATION;
	private static final int FLING_THRESHOLD;
	private static final int ZOOM_DURATION;
	private static final int PAN_DURATION;
	private static final String[] messages;
	protected GestureDetector gestureDetector;
	protected ZoomMode scaleType;
	/**
	 * Package-visible so ZoomGestureListener can read it. Scrolling and flinging move the image
	 * only when this is true.
	 */
	boolean scrollable;
	boolean zoomEnabled;
	private Matrix baseMatrix;
	/**
	 * Holds the fitted zoom and the user's zoom and pan. getCurrentScale reads its x scale, and a
	 * null value stands for the identity.
	 */
	private Matrix supplementMatrix;
	/**
	 * Reused buffer that holds base followed by supplement, so a display matrix is not allocated
	 * on every frame.
	 */
	private Matrix drawMatrix;
	/**
	 * Scratch array of nine entries that getMatrixValue allocates on first use.
	 */
	protected float[] matrixValues;
	protected float maxScale;
	protected float minScale;
	protected float doubleTapScale;
	/**
	 * Target scale set by fitToScaleType and by double tap. It can differ from the live scale that
	 * getCurrentScale reads from the matrix.
	 */
	protected float currentScale;
	/**
	 * Margins kept inside minScale and maxScale. Releasing a touch closer than these margins to a
	 * bound snaps the scale back.
	 */
	protected float minStep;
	protected float maxStep;
	protected Handler postHandler;
	protected TouchScrollListener scrollListener;

	public ZoomImageView( Context context )
	{
		super( context );
		scaleType = ZoomMode.SIMPLE;
		scrollable = false;
		zoomEnabled = false;
		baseMatrix = new Matrix();
		supplementMatrix = new Matrix();
		drawMatrix = null;
		matrixValues = null;
		maxScale = 1.000000E+000F;
		minScale = 9.000000E-001F;
		doubleTapScale = 9.000000E-001F;
		currentScale = 1.000000E+000F;
		minStep = 1.000000E-001F;
		maxStep = 1.000000E-001F;
		postHandler = null;
		scrollListener = null;
	}

	/**
	 * Returns 1 when the supplement matrix is null. Otherwise it returns entry 0 of that matrix,
	 * which is the x scale for a matrix without rotation.
	 */
	final float getCurrentScale()
	{
		float scale = 1.000000E+000F;
		if( supplementMatrix != null )
		{
			scale = getMatrixValue( supplementMatrix , 0 );
		}
		return scale;
	}

	// Cubic ease-out: time, start value, change, duration
	private float easeOut( float time , float start , float change , float duration )
	{
		float offset;
		float progress = time;
		// At time 0 progress is -1 and the result is start; at duration it is start plus change;
		// at half the duration it is start plus 87.5% of change.
		progress = progress / duration - 1.000000E+000F;
		offset = change * ( progress * ( progress * progress ) + 1.000000E+000F );
		return start + offset;
	}

	private float getMatrixValue( Matrix matrix , int index )
	{
		float value = 0.000000E+000F;
		if( matrixValues == null )
		{
			matrixValues = new float[ 9 ];
		}
		matrix.getValues( matrixValues );
		// An index outside 0 to 8 logs messages[1] and yields 0.
		if( index >= 0 && index < matrixValues.length )
		{
			value = matrixValues[ index ];
		}
		else
		{
			DebugLog.logError( messages[ 1 ] );
		}
		return value;
	}

	private void translateImage( float dx , float dy )
	{
		if( dx != 0.000000E+000F || dy != 0.000000E+000F )
		{
			if( supplementMatrix == null )
			{
				supplementMatrix = new Matrix();
			}
			// postTranslate applies the shift after the existing zoom, so dx and dy are in view
			// pixels.
			supplementMatrix.postTranslate( dx , dy );
			setImageMatrix( buildDisplayMatrix() );
		}
	}

	private void scaleImage( float scale , float pivotX , float pivotY )
	{
		if( supplementMatrix == null )
		{
			supplementMatrix = new Matrix();
		}
		// The scale is relative: it multiplies the current zoom about the pivot instead of setting
		// it.
		supplementMatrix.postScale( scale , scale , pivotX , pivotY );
		setImageMatrix( buildDisplayMatrix() );
	}

	private void animateScale( float scale , int duration )
	{
		// Animates about the view center, using the sizes from the layout parameters.
		float centerX = (float) ( getViewWidth() ) / 2.000000E+000F;
		float centerY = (float) ( getViewHeight() ) / 2.000000E+000F;
		animateScaleTo( scale , centerX , centerY , duration );
	}

	// Translation needed to center the image or bring its edges back inside the view
	final PointF getImageOffset()
	{
		// Stays null when there is no bitmap, and callers skip the correction in that case.
		PointF offset = null;
		float edgeOffset = 0.000000E+000F;
		float centerOffset = 0.000000E+000F;
		RectF rect = getDisplayRect();
		if( rect != null )
		{
			float height = rect.height();
			float width = rect.width();
			int viewHeight = getViewHeight();
			int viewWidth = getWidth();
			offset = new PointF();
			// An image shorter than the view is centered. With view height 1000, image height 600
			// and top 100, the offset is 200 - 100 = 100. A taller image is only pulled back when
			// a gap shows at its top or bottom.
			if( height < (float) viewHeight )
			{
				centerOffset = (float) ( viewHeight ) - height;
				centerOffset /= 2.000000E+000F;
				centerOffset -= rect.top;
				offset.y = centerOffset;
			}
			else if( rect.top > 0.000000E+000F )
			{
				offset.y = -rect.top;
			}
			else if( rect.bottom < (float) viewHeight )
			{
				edgeOffset = (float) ( viewHeight );
				edgeOffset -= rect.bottom;
				offset.y = edgeOffset;
			}
			// The horizontal pass follows the same rules, using getWidth instead of the layout
			// width.
			if( width < (float) viewWidth )
			{
				centerOffset = (float) ( viewWidth ) - width;
				centerOffset /= 2.000000E+000F;
				centerOffset -= rect.left;
				offset.x = centerOffset;
			}
			else if( rect.left > 0.000000E+000F )
			{
				offset.x = -rect.left;
			}
			else if( rect.right < (float) viewWidth )
			{
				edgeOffset = (float) ( viewWidth );
				edgeOffset -= rect.right;
				offset.x = edgeOffset;
			}
		}
		return offset;
	}

	private final Bitmap getDrawableBitmap()
	{
		Drawable drawable = getDrawable();
		// Only a BitmapDrawable yields a bitmap. Any other drawable makes the rect and fit methods
		// behave as if there were no image.
		return drawable != null && drawable instanceof BitmapDrawable ? ( (BitmapDrawable) drawable ).getBitmap() : null;
	}

	private final Matrix buildDisplayMatrix()
	{
		Matrix matrix;
		if( supplementMatrix == null )
		{
			matrix = baseMatrix;
		}
		else
		{
			if( drawMatrix == null )
			{
				drawMatrix = new Matrix( baseMatrix );
			}
			else
			{
				drawMatrix.set( baseMatrix );
			}
			// postConcat applies the supplement after the base mapping, so the zoom and pan work
			// in view coordinates.
			drawMatrix.postConcat( supplementMatrix );
			matrix = drawMatrix;
		}
		return matrix;
	}

	private void recenterImage()
	{
		PointF offset = getImageOffset();
		if( offset != null && ( offset.x != 0.000000E+000F || offset.y != 0.000000E+000F ) )
		{
			translateImage( offset.x , offset.y );
		}
	}

	static
	{
		// Fixes the snap, fling and animation constants and builds the two log messages used by
		// fitToScaleType and getMatrixValue.
		SNAP_DURATION = 50;
		FLING_THRESHOLD = 800;
		ZOOM_DURATION = 300;
		PAN_DURATION = 300;
		String[] decodedStrings = new String[ 2 ];
		decodedStrings[ 0 ] = decode( toChars( "" ) );
		decodedStrings[ 1 ] = decode( toChars( "" ) );
		messages = decodedStrings;
	}

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decode( char[] chars )
	{
		int current = 0;
		int index = 0;
		int length = chars.length;
		int key = 0;
		while( length > index )
		{
			current = index;
			switch( index % 5 )
			{
				case 0:
				{
					key = 70;
					break;
				}
				case 1:
				{
					key = 102;
					break;
				}
				case 2:
				{
					key = 54;
					break;
				}
				case 3:
				{
					key = 115;
					break;
				}
				default:
				{
					key = 1;
					break;
				}
			}
			chars[ current ] = (char) ( chars[ index++ ] ^ key );
		}
		return new String( chars ).intern();
	}

	private static char[] toChars( String text )
	{
		char[] chars = text.toCharArray();
		if( chars.length == 1 )
		{
			chars[ 0 ] = (char) ( chars[ 0 ] ^ 1 );
		}
		return chars;
	}

	/**
	 * Hook for subclasses. Returning 1 here makes the pointer-count checks in ZoomGestureListener
	 * always pass.
	 */
	protected int getPointerCount( MotionEvent event )
	{
		return 1;
	}

	/**
	 * Hook called by zoomTo with the bounded scale. It does nothing here.
	 */
	protected void onScaleChanged( float scale )
	{
	}

	protected void animateScaleTo( float targetScale , float focusX , float focusY , int duration )
	{
		float startScale = getCurrentScale();
		long startTime = System.currentTimeMillis();
		float scaleDelta = targetScale - startScale;
		// The increment is a change per millisecond: going from 1.0 to 2.5 over 300 ms gives 0.005
		// per ms for ZoomAnimation.
		ZoomAnimation animation = new ZoomAnimation( this , duration , startTime , startScale , scaleDelta / (float) ( duration ) , focusX , focusY );
		// The first frame goes through the view's own Handler, which is null while the view is
		// detached. Later frames go through getPostHandler.
		getHandler().post( animation );
	}

	protected void animateTranslate( float dx , float dy , int duration )
	{
		long startTime = System.currentTimeMillis();
		TranslationAnimation animation = new TranslationAnimation( this , duration , startTime , dx , dy );
		getHandler().post( animation );
	}

	public final void setMaxScale( int percent )
	{
		// Values below 100 percent are raised to 100, so maxScale is at least 1.0. For example,
		// 250 gives 2.5.
		maxScale = Math.max( 100 , percent );
		maxScale /= 100.000000E+000F;
	}

	public void setZoomMode( ZoomMode mode )
	{
		scaleType = mode;
		// Creates the gesture detector only when the new mode is not AUCUN.
		if( isZoomEnabled() )
		{
			initGestureDetector();
		}
	}

	public final void setScrollListener( TouchScrollListener listener )
	{
		scrollListener = listener;
	}

	/**
	 * Only gates the double-tap zoom. It does not create the gesture detector, which setZoomMode
	 * or setScrollable must do.
	 */
	public final void setZoomEnabled( boolean enabled )
	{
		zoomEnabled = enabled;
	}

	public final float getScale()
	{
		return currentScale;
	}

	public void setScale( float scale )
	{
		RectF rect = getDisplayRect();
		// A scale outside the bounds widens that bound to 10% beyond it: 0.5 with minScale 0.9
		// sets minScale to 0.45. It does not update currentScale.
		if( scale < minScale )
		{
			minScale = scale - scale * 10.000000E+000F / 100.000000E+000F;
		}
		else if( scale > maxScale )
		{
			maxScale = scale * 10.000000E+000F / 100.000000E+000F + scale;
		}
		if( rect != null )
		{
			zoomTo( scale , rect.centerX() , rect.centerY() );
		}
	}

	protected void moveBy( float dx , float dy )
	{
		RectF rect = getDisplayRect();
		if( rect != null )
		{
			float origin = 0.000000E+000F;
			int viewHeight = getViewHeight();
			int viewWidth = getWidth();
			// A move on an axis where the image already fits inside the view is cancelled. The
			// next clamps stop an edge from moving past the view border.
			if( rect.top >= 0.000000E+000F && rect.bottom <= (float) viewHeight )
			{
				dy = 0.000000E+000F;
			}
			if( rect.left >= 0.000000E+000F && rect.right <= (float) viewWidth )
			{
				dx = 0.000000E+000F;
			}
			// With top -50 and dy 80, the top would reach 30, so dy becomes 50 and the top edge
			// lands exactly at 0. The int casts drop fractions.
			if( rect.top + dy >= 0.000000E+000F && rect.bottom > (float) viewHeight )
			{
				dy = (int) ( origin - rect.top );
			}
			if( rect.bottom + dy <= (float) viewHeight && rect.top < 0.000000E+000F )
			{
				dy = (int) ( (float) ( viewHeight ) - rect.bottom );
			}
			if( rect.left + dx >= 0.000000E+000F )
			{
				dx = (int) ( origin - rect.left );
			}
			if( rect.right + dx <= (float) viewWidth )
			{
				dx = (int) ( (float) ( viewWidth ) - rect.right );
			}
			translateImage( dx , dy );
			// recenterImage removes any gap the clamps left, for example on an axis where the
			// image is smaller than the view.
			recenterImage();
		}
	}

	protected void zoomTo( float scale , float focusX , float focusY )
	{
		// postScale multiplies, so the target is turned into a ratio to the live scale: from 2.0
		// to 3.0 the matrix is scaled by 1.5.
		float boundedScale = Math.min( maxScale , Math.max( minScale , scale ) );
		float relativeScale = boundedScale / getCurrentScale();
		scaleImage( relativeScale , focusX , focusY );
		onScaleChanged( boundedScale );
		recenterImage();
	}

	public final void fitToScaleType( int mode )
	{
		float scale = 1.000000E+000F;
		// Both matrices are reset, so any earlier zoom and pan is lost.
		baseMatrix.reset();
		if( supplementMatrix != null )
		{
			supplementMatrix.reset();
		}
		if( isZoomEnabled() )
		{
			Bitmap bitmap = getDrawableBitmap();
			if( bitmap != null )
			{
				float scaleX = (float) ( getViewWidth() ) / (float) ( bitmap.getWidth() );
				float scaleY = (float) ( getViewHeight() ) / (float) ( bitmap.getHeight() );
				// 67 and 78 keep a scale of 1. 5 and 72 take the smaller ratio, so the whole
				// bitmap fits. 7 and 8 take the larger ratio, so the view is covered. 9 and 10
				// take the smaller ratio but never above 1. Any other value logs messages[0] and
				// keeps 1.
				switch( mode )
				{
					case 67:
					case 78:
					{
						break;
					}
					case 5:
					case 72:
					{
						scale = Math.min( scaleX , scaleY );
						break;
					}
					case 7:
					case 8:
					{
						scale = Math.max( scaleX , scaleY );
						break;
					}
					case 9:
					case 10:
					{
						scale = Math.min( 1.000000E+000F , Math.min( scaleX , scaleY ) );
						break;
					}
					default:
					{
						DebugLog.logError( messages[ 0 ] );
						break;
					}
				}
				// The fit goes into the supplement matrix about the origin, so getCurrentScale
				// reports it. Then the image is centered. With a 1000x800 view and a 500x200
				// bitmap in fit mode, the scale is 2 and the offsets are 0 and 200.
				scaleImage( scale , 0.000000E+000F , 0.000000E+000F );
				float offsetX = (float) ( getViewWidth() ) - (float) ( bitmap.getWidth() ) * scale;
				offsetX /= 2.000000E+000F;
				float offsetY = (float) ( getViewHeight() ) - (float) ( bitmap.getHeight() ) * scale;
				offsetY /= 2.000000E+000F;
				translateImage( offsetX , offsetY );
				currentScale = scale;
				doubleTapScale = currentScale;
				// Each margin is 10% of the bound it came from. minScale becomes the fitted scale
				// minus its margin, and maxScale grows by its margin. Each call widens maxScale
				// again. With a fit of 2, minScale 0.9 and maxScale 4.0, this gives minScale 1.91
				// and maxScale 4.4.
				float step = minScale * 10.000000E+000F / 100.000000E+000F;
				minStep = step;
				step = maxScale * 10.000000E+000F / 100.000000E+000F;
				maxStep = step;
				step = doubleTapScale - minStep;
				minScale = step;
				step = maxScale + maxStep;
				maxScale = step;
			}
		}
		else
		{
			RectF bitmapRect = getBitmapRect();
			RectF viewRect = getViewRect();
			// Without zoom, the bitmap is stretched to fill the view through the base matrix only,
			// and the supplement matrix stays reset.
			baseMatrix.setRectToRect( bitmapRect , viewRect , Matrix.ScaleToFit.FILL );
		}
		setImageMatrix( buildDisplayMatrix() );
	}

	public void setScrollable( boolean enabled )
	{
		scrollable = enabled;
		if( enabled )
		{
			// Creates the gesture detector if needed. Turning scrolling off keeps the existing
			// detector.
			initGestureDetector();
		}
	}

	protected boolean isTouchUp( MotionEvent event )
	{
		// Compares the raw action with ACTION_UP, so pointer events carrying index bits do not
		// match.
		return event.getAction() == 1;
	}

	protected RectF getDisplayRect()
	{
		RectF rect;
		Bitmap bitmap = getDrawableBitmap();
		if( bitmap == null )
		{
			rect = null;
		}
		else
		{
			Matrix matrix = buildDisplayMatrix();
			rect = new RectF( 0.000000E+000F , 0.000000E+000F , (float) ( bitmap.getWidth() ) , (float) ( bitmap.getHeight() ) );
			// Maps the bitmap bounds through base followed by supplement, giving the image's
			// position in view pixels.
			matrix.mapRect( rect );
		}
		return rect;
	}

	public final void setMinScale( int percent )
	{
		// Values above 100 percent are capped, so minScale is at most 1.0.
		minScale = Math.min( 100 , percent );
		minScale /= 100.000000E+000F;
	}

	public final int getViewHeight()
	{
		return getLayoutParams().height;
	}

	public final ZoomMode getCurrentScaleType()
	{
		return scaleType;
	}

	public final Handler getPostHandler()
	{
		// Created on first use on the calling thread's looper.
		if( postHandler == null )
		{
			postHandler = new Handler();
		}
		return postHandler;
	}

	public void initGestureDetector()
	{
		if( gestureDetector == null )
		{
			// Created only once. The null handler argument makes GestureDetector use the calling
			// thread's looper.
			gestureDetector = new GestureDetector( getContext() , new ZoomGestureListener( this ) , null );
		}
	}

	protected RectF getViewRect()
	{
		int viewHeight = getViewHeight();
		int viewWidth = getViewWidth();
		float right = (float) ( viewWidth );
		RectF rect = new RectF( 0.000000E+000F , 0.000000E+000F , right , (float) ( viewHeight ) );
		return rect;
	}

	protected boolean isInteractionLocked()
	{
		return false;
	}

	public void resetScaleType()
	{
		scaleType = ZoomMode.AUCUN;
	}

	public final int getViewWidth()
	{
		return getLayoutParams().width;
	}

	public void releaseResources()
	{
		// Drops the matrices, gesture detector, handler and listener. After this, getCurrentScale
		// returns 1 because the supplement matrix is null.
		baseMatrix = null;
		supplementMatrix = null;
		drawMatrix = null;
		matrixValues = null;
		gestureDetector = null;
		postHandler = null;
		scrollListener = null;
	}

	public final boolean isZoomEnabled()
	{
		return scaleType != ZoomMode.AUCUN;
	}

	public boolean onTouchEvent( MotionEvent event )
	{
		if( !isInteractionLocked() && gestureDetector != null )
		{
			// The detector is fed before the release check, so a double-tap zoom started on this
			// event runs before any snap.
			gestureDetector.onTouchEvent( event );
		}
		if( isTouchUp( event ) && isZoomEnabled() )
		{
			// The lower check reads the live matrix scale, while the upper check reads the
			// currentScale field. Each snap animates about the view center over 50 ms.
			if( getCurrentScale() < minScale + minStep )
			{
				float target = minScale + minStep;
				animateScale( target , SNAP_DURATION );
			}
			else if( currentScale > maxScale - maxStep )
			{
				float target = maxScale - maxStep;
				animateScale( target , SNAP_DURATION );
			}
		}
		// The event is always passed on to ImageView as well, and its result is returned.
		return super.onTouchEvent( event );
	}

	public final TouchScrollListener getScrollListener()
	{
		return scrollListener;
	}

	protected RectF getBitmapRect()
	{
		RectF rect;
		Bitmap bitmap = getDrawableBitmap();
		if( bitmap != null )
		{
			rect = new RectF( 0.000000E+000F , 0.000000E+000F , (float) ( bitmap.getWidth() ) , (float) ( bitmap.getHeight() ) );
		}
		else
		{
			// Without a bitmap an empty rect is returned instead of null.
			rect = new RectF();
		}
		return rect;
	}
}
