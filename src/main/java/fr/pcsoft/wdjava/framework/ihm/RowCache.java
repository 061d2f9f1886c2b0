/*
 * Caches a row's drawing in an ARGB_8888 bitmap: setSize allocates it, capture paints the view
 * into it, and isReady tells callers whether getBitmap holds a finished drawing.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Image d'une ligne de zone répétée : la ligne est dessinée une fois dans l'image, puis l'image est
 * dessinée à sa place.
 */
class RowCache
{
	private Bitmap bitmap = null;
	private boolean pret = false;
	private boolean enCapture = false;

	/** Indique si l'image contient le dessin de la ligne. */
	boolean isReady()
	{
		return pret;
	}

	/** Taille de l'image ; une nouvelle taille invalide l'image. */
	void setSize(int largeur, int hauteur)
	{
		// A size change recycles the old bitmap and allocates a new one, with zero or negative
		// sizes clamped to 1x1.
		if (bitmap == null || bitmap.getWidth() != largeur || bitmap.getHeight() != hauteur)
		{
			if (bitmap != null)
			{
				bitmap.recycle();
			}
			bitmap = Bitmap.createBitmap(Math.max(1, largeur), Math.max(1, hauteur), Bitmap.Config.ARGB_8888);
			pret = false;
		}
	}

	/**
	 * Dessine la vue dans l'image. Appelée pendant le dessin de la vue, la capture dessine la vue
	 * elle-même : l'appel imbriqué est ignoré.
	 */
	void capture(View vue)
	{
		// Also does nothing before setSize has created the bitmap.
		if (enCapture || bitmap == null)
		{
			return;
		}
		enCapture = true;
		try
		{
			// Cleared to transparent so no pixels from the previous drawing remain.
			bitmap.eraseColor(0);
			vue.draw(new Canvas(bitmap));
		}
		finally
		{
			enCapture = false;
			// Set in finally, so the image is marked ready even when drawing threw.
			pret = true;
		}
	}

	Bitmap getBitmap()
	{
		return bitmap;
	}
}
