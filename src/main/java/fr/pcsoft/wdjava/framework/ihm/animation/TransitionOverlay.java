/*
 * Covers a rectangle of the activity's window with a bitmap copy of what is drawn there, then
 * animates that copy away. The constructor takes the snapshot and adds the view to the decor view
 * at the rectangle's position. play fades or slides the view and can remove it at the end, and
 * detach removes it directly. The rectangle never changes afterwards, so the bitmap size and the
 * slide distances always come from the size given at construction.
 */
package fr.pcsoft.wdjava.framework.ihm.animation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Image d'une zone de l'écran posée au-dessus de l'activité : elle fige l'aspect de la zone pendant que
 * les champs changent, puis s'efface avec une animation ({@link #play(int, int, boolean)}).
 */
public class TransitionOverlay extends ImageView
{
	/** Animation : fondu. */
	public static final int ANIMATION_FONDU = 1;
	/** Animation : glissement vers la gauche. */
	public static final int ANIMATION_GLISSEMENT_GAUCHE = 2;
	/** Animation : glissement vers la droite. */
	public static final int ANIMATION_GLISSEMENT_DROITE = 3;
	/** Animation : glissement vers le haut. */
	public static final int ANIMATION_GLISSEMENT_HAUT = 4;
	/** Animation : glissement vers le bas. */
	public static final int ANIMATION_GLISSEMENT_BAS = 5;

	private final Activity activite;
	/**
	 * The rectangle is in decor view coordinates; its width and height set both the bitmap size
	 * and the slide distance.
	 */
	private final Rect zone;

	/**
	 * Crée l'image de la zone (coordonnées dans la fenêtre) et la pose au-dessus de l'activité.
	 */
	public TransitionOverlay(Activity activite, Rect zone)
	{
		super(activite);
		this.activite = activite;
		// The rectangle is copied, so later changes to the caller's Rect do not move or resize the
		// snapshot.
		this.zone = new Rect(zone);
		setScaleType(ScaleType.FIT_XY);
		// The snapshot is taken before the view is added, so the drawing cannot contain this
		// overlay. An empty zone gives a null drawable.
		setImageDrawable(getSnapshot(this));
		// The margins place the view's corner at the zone's corner: a zone (10, 20, 110, 70) gives
		// a 100 by 50 view at left 10, top 20.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(zone.width(), zone.height());
		lp.leftMargin = zone.left;
		lp.topMargin = zone.top;
		((ViewGroup) activite.getWindow().getDecorView()).addView(this, lp);
	}

	/**
	 * Image de la zone de l'écran que recouvre l'image, ou <em>null</em> si la zone est vide.
	 */
	public static Drawable getSnapshot(TransitionOverlay overlay)
	{
		Rect zone = overlay.zone;
		// Bitmap.createBitmap throws for a zero or negative size, so such a zone yields no image.
		if (zone.width() <= 0 || zone.height() <= 0)
		{
			return null;
		}
		View racine = overlay.activite.getWindow().getDecorView();
		Bitmap image = Bitmap.createBitmap(zone.width(), zone.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		// Shifting the canvas by the zone's origin makes the decor point (left, top) land on
		// bitmap pixel (0, 0); anything outside the zone falls off the bitmap.
		canvas.translate(-zone.left, -zone.top);
		int visibilite = overlay.getVisibility();
		// The overlay hides itself while the decor view draws, so the snapshot shows what lies
		// beneath it. The finally block restores its visibility even if drawing throws.
		overlay.setVisibility(INVISIBLE);
		try
		{
			racine.draw(canvas);
		}
		finally
		{
			overlay.setVisibility(visibilite);
		}
		return new BitmapDrawable(overlay.getResources(), image);
	}

	/**
	 * Efface l'image avec l'animation.
	 *
	 * @param typeAnimation type d'animation ({@link #ANIMATION_FONDU}...).
	 * @param dureeMs durée en millisecondes.
	 * @param detacherALaFin vrai pour retirer l'image à la fin de l'animation.
	 */
	public void play(int typeAnimation, int dureeMs, final boolean detacherALaFin)
	{
		Animation animation;
		// Slide distances equal the zone size, so a slide moves the image fully out of its own
		// area; a 100-pixel-wide zone sliding left moves from 0 to -100.
		int l = zone.width();
		int h = zone.height();
		switch (typeAnimation)
		{
			case ANIMATION_GLISSEMENT_GAUCHE:
				animation = new TranslateAnimation(0, -l, 0, 0);
				break;
			case ANIMATION_GLISSEMENT_DROITE:
				animation = new TranslateAnimation(0, l, 0, 0);
				break;
			case ANIMATION_GLISSEMENT_HAUT:
				animation = new TranslateAnimation(0, 0, 0, -h);
				break;
			case ANIMATION_GLISSEMENT_BAS:
				animation = new TranslateAnimation(0, 0, 0, h);
				break;
			default:
				// Any value other than the four slide constants fades from opaque to transparent.
				animation = new AlphaAnimation(1f, 0f);
				break;
		}
		animation.setDuration(dureeMs);
		// The view keeps its end state after the animation, so one that is not detached stays
		// hidden or shifted instead of jumping back.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation a)
			{
			}

			@Override
			public void onAnimationRepeat(Animation a)
			{
			}

			@Override
			public void onAnimationEnd(Animation a)
			{
				// The parent check skips removal if detach was already called during the
				// animation.
				if (detacherALaFin && getParent() != null)
				{
					detach();
				}
			}
		});
		startAnimation(animation);
	}

	/** Retire l'image de l'écran. */
	public void detach()
	{
		// A view already removed or never added has no parent, and the call does nothing.
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null)
		{
			parent.removeView(this);
		}
	}
}
