/*
 * Shows an integer value between two bounds on a horizontal ProgressBar. A ProgressBar counts from
 * 0, so it holds the value minus borneMin, with a maximum of borneMax minus borneMin, and
 * getValeur adds borneMin back. Every method that changes the bounds keeps the bar's maximum and
 * progress consistent with them.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;

/**
 * Jauge : barre de progression horizontale. Sa valeur est comprise entre sa borne minimale et sa borne
 * maximale.
 */
public class WDJauge extends WDLibelle implements WDProgressControl
{
	private int borneMin = 0;
	private int borneMax = 100;

	public WDJauge()
	{
		creerConteneur();
		getJauge().setMax(borneMax - borneMin);
	}

	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new ProgressBar(contexte, null, android.R.attr.progressBarStyleHorizontal);
	}

	protected ProgressBar getJauge()
	{
		return (ProgressBar) vuePrincipale;
	}

	/**
	 * Paramètres de la jauge.
	 *
	 * @param min borne minimale.
	 * @param max borne maximale.
	 * @param orientation orientation de la barre.
	 * @param sens sens de progression.
	 * @param inverse vrai pour inverser la barre.
	 */
	public void setParamJauge(int min, int max, int orientation, int sens, boolean inverse)
	{
		// The current value is read with the old minimum before the bounds change, so it is kept:
		// old min 0 and progress 30, then bounds 20..120, give max 100 and progress 10, still the
		// value 30; a value below the new min becomes progress 0.
		int valeur = getJauge().getProgress() + borneMin;
		borneMin = min;
		borneMax = max;
		getJauge().setMax(Math.max(0, max - min));
		getJauge().setProgress(Math.max(0, valeur - min));
	}

	/**
	 * Couleurs de la jauge.
	 *
	 * @param couleurBarre couleur de la barre.
	 * @param couleurFin couleur de la fin de la barre.
	 * @param couleurMilieu couleur du milieu de la barre.
	 * @param couleurFond couleur du fond.
	 * @param degrade vrai pour un dégradé.
	 */
	public void setStyleJauge(int couleurBarre, int couleurFin, int couleurMilieu, int couleurFond, boolean degrade)
	{
		getJauge().setProgressTintList(ColorStateList.valueOf(ColorUtils.getColorValue(couleurBarre)));
		getJauge().setProgressBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColorValue(couleurFond)));
	}

	/** Image de la barre ; elle remplace la couleur de la barre quand elle est trouvée. */
	public void setImage(String image, int mode, int x, int y)
	{
		Drawable d = ImageLoader.loadDrawable(image);
		if (d != null)
		{
			// The ClipDrawable reveals the image from the left in proportion to the level the
			// ProgressBar sets from its progress.
			getJauge().setProgressDrawable(new ClipDrawable(d, Gravity.LEFT, ClipDrawable.HORIZONTAL));
		}
	}

	/** Image du fond de la jauge. */
	public void setImageFond(String image, int mode, int x, int y)
	{
		Drawable d = ImageLoader.loadDrawable(image);
		if (d != null)
		{
			// Replaces the whole background, including a frame set by setCadreInterne on the same
			// view; the later of the two calls wins.
			getJauge().setBackground(d);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(getJauge().getProgress() + borneMin);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Clamped to the bounds: with bounds 10..50, a value of 70 becomes 50, stored as progress
		// 40.
		int v = Math.max(borneMin, Math.min(borneMax, valeur.getInt()));
		getJauge().setProgress(v - borneMin);
	}

	@Override
	public void setValeurBornee(int valeur, int min, int max)
	{
		borneMin = min;
		borneMax = max;
		getJauge().setMax(Math.max(0, max - min));
		// Values below min give progress 0; with min 10, max 50 and valeur 60, the bar's max
		// becomes 40 and its progress 40.
		getJauge().setProgress(Math.max(0, Math.min(max, valeur) - min));
	}
}
