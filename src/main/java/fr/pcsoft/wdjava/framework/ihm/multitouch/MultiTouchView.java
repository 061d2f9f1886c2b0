/*
 * Keeps a zoom scale and a pan offset, updated by pinches through the ScaleGestureDetector and by
 * one-finger drags. limiter clamps both, and draw applies them as a canvas matrix. Touch handling
 * starts only after setZoomMode picks a mode other than AUCUN; returning to AUCUN resets scale and
 * offset.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Vue qui affiche une image que l'on peut agrandir en pinçant et déplacer au doigt quand le zoom est
 * actif ({@link #setZoomMode(ZoomMode)}). L'image agrandie reste dans la zone de la vue.
 */
public abstract class MultiTouchView extends View
{
	private final ScaleGestureDetector detecteurZoom;
	private final Matrix matrice = new Matrix();
	private ZoomMode modeZoom = ZoomMode.AUCUN;
	/**
	 * Scale factor, kept between 1 (no zoom) and 8 by onScale.
	 */
	private float echelle = 1f;
	/**
	 * Pan offsets in view pixels; after limiter they lie between minus the overflow and 0.
	 */
	private float dx = 0f;
	private float dy = 0f;
	private float dernierX;
	private float dernierY;

	public MultiTouchView(Context context)
	{
		super(context);
		detecteurZoom = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScale(ScaleGestureDetector detecteur)
			{
				// Multiplies rather than sets, so pinches add up; e.g. scale 6 pinched by 1.5
				// gives 9, clamped to 8.
				echelle = Math.max(1f, Math.min(8f, echelle * detecteur.getScaleFactor()));
				limiter();
				invalidate();
				return true;
			}
		});
	}

	/** Zone occupée par l'image dans la vue (sans zoom). */
	protected abstract RectF getRectImage();

	/** Zone de la vue. */
	protected abstract RectF getRectVue();

	public void setZoomMode(ZoomMode mode)
	{
		modeZoom = mode;
		if (mode == ZoomMode.AUCUN)
		{
			echelle = 1f;
			dx = 0f;
			dy = 0f;
			invalidate();
		}
	}

	public ZoomMode getZoomMode()
	{
		return modeZoom;
	}

	private void limiter()
	{
		RectF vue = getRectVue();
		// Overflow is the size beyond the view: width 400 at scale 2 gives 400, so dx stays in
		// [-400, 0] and the content still covers the view.
		float debordX = vue.width() * (echelle - 1f);
		float debordY = vue.height() * (echelle - 1f);
		dx = Math.max(-debordX, Math.min(0f, dx));
		dy = Math.max(-debordY, Math.min(0f, dy));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (modeZoom == ZoomMode.AUCUN)
		{
			return super.onTouchEvent(event);
		}
		// The detector is fed every event so it can follow pinches.
		detecteurZoom.onTouchEvent(event);
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				dernierX = event.getX();
				dernierY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!detecteurZoom.isInProgress() && echelle > 1f)
				{
					dx += event.getX() - dernierX;
					dy += event.getY() - dernierY;
					limiter();
					invalidate();
				}
				// Updated even when no pan happens, so the next move measures from here instead of
				// jumping.
				dernierX = event.getX();
				dernierY = event.getY();
				break;
			default:
				break;
		}
		// Returning true keeps the gesture's later events coming to this view.
		return true;
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (echelle == 1f && dx == 0f && dy == 0f)
		{
			super.draw(canvas);
			return;
		}
		matrice.reset();
		matrice.postScale(echelle, echelle);
		// postTranslate runs after the scale, so dx and dy act in screen pixels.
		matrice.postTranslate(dx, dy);
		int sauvegarde = canvas.save();
		canvas.concat(matrice);
		super.draw(canvas);
		canvas.restoreToCount(sauvegarde);
	}
}
