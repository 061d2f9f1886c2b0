/*
 * Shows one of two sources in an ImageTouchView: the image named by the value, or a bitmap
 * drawing. debutDessin creates or reuses a white bitmap the size of the field and binds a
 * DessinRenderer to it. finDessin disposes the renderer but keeps the bitmap, and setValeur
 * discards both. A layout listener keeps the view and image rectangles current, and
 * convertirPositionDansImage uses them to turn a touch point into bitmap coordinates. When a
 * drawing exists, _dessiner paints it stretched over the whole view.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.dessin.DessinHost;
import fr.pcsoft.wdjava.framework.ihm.dessin.DessinRenderer;
import fr.pcsoft.wdjava.framework.ihm.dessin.IDessinRenderer;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.BitmapTarget;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;

/**
 * Champ image : affiche l'image dont le nom est sa valeur, ou le dessin fait dans le champ par les
 * fonctions de dessin (dDebutDessin...). Le dessin a la taille du champ dans les unités de la fenêtre ;
 * il est étiré sur la vue.
 */
public class WDChampImage extends WDLibelle implements ImageComponent, DessinHost
{
	private String image = "";
	private int transparence = 0;
	private int modeAffichage = 0;
	private boolean zoneClicage = false;
	private boolean pcodeMultitouch = false;
	private boolean chargementEnTacheDeFond = false;
	private boolean orientationExif = false;
	private int symetrie = 0;

	/** Dessin fait dans le champ, ou <em>null</em>. */
	private Bitmap dessin = null;
	private DessinRenderer renderer = null;

	// taille de la vue, de l'image affichée et position de l'image dans la vue (pixels)
	int xVue = 0;
	int yVue = 0;
	int largeurVue = 0;
	int hauteurVue = 0;
	int largeurBitmap = 0;
	int hauteurBitmap = 0;
	int xImage = 0;
	int yImage = 0;
	int largeurImage = 0;
	int hauteurImage = 0;

	public WDChampImage()
	{
		ImageView vue = (ImageView) vuePrincipale;
		// FIT_CENTER uses a uniform scale and centres the image, which is the placement
		// majRectangles reproduces.
		vue.setScaleType(ImageView.ScaleType.FIT_CENTER);
		vue.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob)
			{
				majRectangles();
			}
		});
	}

	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new ImageTouchView(this, contexte);
	}

	// ---------------------------------------------------------------- déclaration (code généré)

	/** Mode de transparence de l'image. */
	public void setTransparence(int transparence)
	{
		this.transparence = transparence;
	}

	/**
	 * Paramètres d'affichage de l'image.
	 *
	 * @param mode mode d'affichage.
	 * @param position position de l'image dans le champ.
	 * @param hauteQualite affichage haute qualité.
	 * @param opacite opacité en pourcentage.
	 */
	public void setParamImage(int mode, int position, boolean hauteQualite, int opacite)
	{
		modeAffichage = mode;
		// The opacity is clamped to 0–100 and then scaled to an alpha value. Example: 150 gives
		// 1.0 and 40 gives 0.4.
		vuePrincipale.setAlpha(Math.max(0, Math.min(100, opacite)) / 100f);
	}

	/** Seules les parties non transparentes de l'image réagissent au clic. */
	public void setZoneClicage(boolean zoneClicage)
	{
		this.zoneClicage = zoneClicage;
	}

	/** Le champ gère les gestes à plusieurs doigts. */
	public void setPCodeMultitouch(boolean multitouch)
	{
		pcodeMultitouch = multitouch;
	}

	/** L'image est chargée en tâche de fond. */
	public void setChargementEnTacheDeFond(boolean tacheDeFond)
	{
		chargementEnTacheDeFond = tacheDeFond;
	}

	/** L'image est tournée selon son orientation Exif. */
	public void setOrientationExif(boolean exif)
	{
		orientationExif = exif;
	}

	/** Symétrie appliquée à l'image. */
	public void setSymetrie(int symetrie)
	{
		this.symetrie = symetrie;
	}

	// ---------------------------------------------------------------- valeur

	/** La valeur du champ est le nom de l'image affichée. */
	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(image);
	}

	/** Affiche l'image de ce nom ; le dessin éventuel est abandonné. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		image = valeur.getString();
		// The drawing is dropped first, so _dessiner returns false and the view shows the new
		// image.
		abandonnerDessin();
		Drawable d = ImageLoader.load(image, transparence, symetrie);
		((ImageView) vuePrincipale).setImageDrawable(d);
		majRectangles();
	}

	private void abandonnerDessin()
	{
		if (renderer != null)
		{
			renderer.dispose();
			renderer = null;
		}
		dessin = null;
	}

	// ---------------------------------------------------------------- dessin

	/**
	 * Commence (ou reprend) un dessin dans le champ.
	 *
	 * @param effacer vrai pour repartir d'un dessin blanc.
	 * @return moteur de dessin du champ.
	 */
	public IDessinRenderer debutDessin(boolean effacer)
	{
		// A field with zero size still gets a 1×1 bitmap.
		int largeur = Math.max(1, _getLargeur());
		int hauteur = Math.max(1, _getHauteur());
		// The bitmap is reused only when its size matches. Otherwise the renderer bound to the old
		// bitmap is disposed and a new white bitmap replaces it, whatever effacer says. Keeping
		// the same size with effacer false resumes the previous drawing.
		if (dessin == null || dessin.getWidth() != largeur || dessin.getHeight() != hauteur)
		{
			if (renderer != null)
			{
				renderer.dispose();
				renderer = null;
			}
			dessin = BitmapTarget.createBitmap(largeur, hauteur, 0xFFFFFFFF, true).getBitmap();
		}
		else if (effacer)
		{
			dessin.eraseColor(0xFFFFFFFF);
		}
		// A new renderer is bound to the current bitmap when there is none or the previous one was
		// released elsewhere.
		if (renderer == null || renderer.isReleased())
		{
			renderer = new DessinRenderer(this, new BitmapTarget(dessin));
			renderer.drawPixel(0, 0, 1, 0);
		}
		// The rectangles are refreshed and the view is invalidated, so a new bitmap appears at
		// once.
		majRectangles();
		majAffichage();
		return renderer;
	}

	/** Termine le dessin en cours dans le champ ; le dessin reste affiché. */
	public void finDessin()
	{
		if (renderer != null)
		{
			renderer.dispose();
			renderer = null;
		}
		majAffichage();
	}

	/** Moteur du dessin en cours dans le champ, ou <em>null</em>. */
	public IDessinRenderer getDessin()
	{
		return renderer;
	}

	/**
	 * Couleur (WLangage) du point (x, y) du dessin, ou de l'image affichée s'il n'y a pas de dessin ; -1
	 * si le point est hors de l'image.
	 */
	public int getCouleurPixel(int x, int y)
	{
		// A drawing takes precedence over the image. The image is read only when its drawable is a
		// BitmapDrawable; otherwise the result is -1.
		Bitmap b = dessin;
		if (b == null)
		{
			Drawable d = ((ImageView) vuePrincipale).getDrawable();
			b = (d instanceof BitmapDrawable) ? ((BitmapDrawable) d).getBitmap() : null;
		}
		if (b == null || x < 0 || y < 0 || x >= b.getWidth() || y >= b.getHeight())
		{
			return -1;
		}
		int argb = b.getPixel(x, y);
		// Swaps the red and blue bytes and drops alpha. Example: ARGB 0xFF112233 becomes 0x332211.
		return ((argb >> 16) & 0xFF) | (argb & 0xFF00) | ((argb & 0xFF) << 16);
	}

	/**
	 * Dessine le dessin du champ sur la vue.
	 *
	 * @return faux s'il n'y a pas de dessin (la vue affiche alors l'image).
	 */
	boolean _dessiner(Canvas canvas)
	{
		Bitmap b = dessin;
		if (b == null)
		{
			return false;
		}
		// The bitmap is stretched over the whole view without keeping its aspect ratio, which is
		// why majRectangles treats the full view as the image rectangle while a drawing exists.
		canvas.drawBitmap(b, null, new Rect(0, 0, vuePrincipale.getWidth(), vuePrincipale.getHeight()), null);
		return true;
	}

	@Override
	public void majAffichage()
	{
		vuePrincipale.invalidate();
	}

	@Override
	public void majAffichage(int x, int y, int largeur, int hauteur)
	{
		// The whole view is invalidated, whatever rectangle is given.
		vuePrincipale.invalidate();
	}

	/** Recalcule la taille de la vue et la place de l'image (ou du dessin) dans la vue. */
	private void majRectangles()
	{
		largeurVue = vuePrincipale.getWidth();
		hauteurVue = vuePrincipale.getHeight();
		if (dessin != null)
		{
			largeurBitmap = dessin.getWidth();
			hauteurBitmap = dessin.getHeight();
			xImage = 0;
			yImage = 0;
			largeurImage = largeurVue;
			hauteurImage = hauteurVue;
			return;
		}
		Drawable d = ((ImageView) vuePrincipale).getDrawable();
		largeurBitmap = (d != null) ? Math.max(0, d.getIntrinsicWidth()) : 0;
		hauteurBitmap = (d != null) ? Math.max(0, d.getIntrinsicHeight()) : 0;
		// With no drawable, or no intrinsic size (a negative size is clamped to 0), the image
		// rectangle is empty and position conversion returns -1.
		if (largeurBitmap == 0 || hauteurBitmap == 0)
		{
			xImage = yImage = largeurImage = hauteurImage = 0;
			return;
		}
		// Example: a 400×300 view with a 200×200 bitmap gives scale min(2, 1.5) = 1.5, an image of
		// 300×300, and an origin of (50, 0).
		float echelle = Math.min((float) largeurVue / largeurBitmap, (float) hauteurVue / hauteurBitmap);
		largeurImage = Math.round(largeurBitmap * echelle);
		hauteurImage = Math.round(hauteurBitmap * echelle);
		xImage = (largeurVue - largeurImage) / 2;
		yImage = (hauteurVue - hauteurImage) / 2;
	}

	@Override
	public void convertirPositionDansImage(int[] position)
	{
		// Recomputed first, because the view or the image may have changed since the last layout.
		majRectangles();
		if (largeurImage <= 0 || hauteurImage <= 0)
		{
			position[0] = position[1] = -1;
			return;
		}
		// The position arrives in dp and is converted to pixels relative to the image origin.
		int x = dpVersPixel(position[0]) - xImage;
		int y = dpVersPixel(position[1]) - yImage;
		if (x < 0 || y < 0 || x >= largeurImage || y >= hauteurImage)
		{
			position[0] = position[1] = -1;
			return;
		}
		// Integer division truncates. Continuing the example, view pixel (200, 150) becomes (150,
		// 150) inside the image, then 150 × 200 / 300 = 100, so (100, 100).
		position[0] = x * largeurBitmap / largeurImage;
		position[1] = y * hauteurBitmap / hauteurImage;
	}

	@Override
	public void release()
	{
		// Disposes the renderer and drops the bitmap before the parent release.
		abandonnerDessin();
		super.release();
	}
}
