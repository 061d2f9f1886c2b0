/*
 * Button whose label alignment, text colours and background frames are turned into Android state
 * lists keyed on the pressed state, so the widget itself switches between the rest style and the
 * pressed style. Each style setter stores its part and then rebuilds the whole state list from
 * both stored parts. Setters can therefore be called in any order. A background image from
 * setImageFond replaces the frame state list until a frame setter rebuilds it.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.framework.ihm.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;
import fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo;

/**
 * Bouton : affiche son libellé ; un clic exécute {@link #clicSurBoutonGauche()}. Le style du libellé et le
 * cadre changent quand le bouton est enfoncé.
 */
public class WDBouton extends WDLibelle
{
	/**
	 * A state list picks the first entry that matches. The empty ETAT_REPOS set matches every
	 * state, so it must always be added after the pressed entry, or it would hide that entry.
	 */
	private static final int[] ETAT_ENFONCE = new int[] { android.R.attr.state_pressed };
	private static final int[] ETAT_REPOS = new int[0];

	private int typeBouton = 0;
	private int typeActionPredefinie = 0;
	private boolean boutonOnOff = false;
	private int libelleHAlign = 1;
	private int libelleVAlign = 1;
	private int couleurRepos = 0;
	private int couleurEnfonce = 0;
	private Drawable cadreRepos = null;
	private Drawable cadreEnfonce = null;
	private String image = "";
	private int imageFondEtat = 1;

	public WDBouton()
	{
		// Removes the default padding so the label can use the whole area of the control.
		vuePrincipale.setPadding(0, 0, 0, 0);
	}

	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new Button(contexte);
	}

	/** Type du bouton (0 normal, 1 validation, 2 abandon...). */
	public void setTypeBouton(int type)
	{
		typeBouton = type;
	}

	/** Action prédéfinie exécutée par le bouton (0 : aucune). */
	public void setTypeActionPredefinie(int type)
	{
		typeActionPredefinie = type;
	}

	/** Bouton à deux états (enfoncé / relâché). */
	public void setBoutonOnOff(boolean onOff)
	{
		boutonOnOff = onOff;
	}

	/** Cadrage horizontal du libellé : 0 à gauche, 1 centré, 2 à droite. */
	public void setLibelleHAlign(int cadrage)
	{
		libelleHAlign = cadrage;
		appliquerAlignement();
	}

	/** Cadrage vertical du libellé : 0 en haut, 1 centré, 2 en bas. */
	public void setLibelleVAlign(int cadrage)
	{
		libelleVAlign = cadrage;
		appliquerAlignement();
	}

	/**
	 * Called by both alignment setters. It recombines both axes because setGravity replaces the
	 * horizontal and vertical gravity together.
	 */
	private void appliquerAlignement()
	{
		// Any value other than 0 or 2 centres the label. Example: libelleHAlign 2 with
		// libelleVAlign 0 gives RIGHT | TOP.
		int h = (libelleHAlign == 0) ? Gravity.LEFT : (libelleHAlign == 2) ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		int v = (libelleVAlign == 0) ? Gravity.TOP : (libelleVAlign == 2) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		((Button) vuePrincipale).setGravity(h | v);
	}

	/**
	 * Image du bouton.
	 *
	 * @param image nom de l'image ("" : aucune).
	 * @param mode mode d'affichage.
	 * @param position position de l'image par rapport au libellé.
	 */
	public void setImage(String image, int mode, int position)
	{
		this.image = image;
		// If the image is not found, d is null and the previous compound drawable stays. A found
		// image goes in the top slot, above the label.
		Drawable d = ImageLoader.loadDrawable(image);
		if (d != null)
		{
			((Button) vuePrincipale).setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
		}
	}

	/** Style du libellé au repos. */
	public void setStyleLibelleRepos(int couleur, FontInfo police)
	{
		couleurRepos = couleur;
		// The font is applied only through the rest style; the pressed style changes only the
		// colour.
		appliquerPolice((Button) vuePrincipale, police);
		appliquerCouleursLibelle();
	}

	/** Style du libellé survolé (sans effet sur un écran tactile). */
	public void setStyleLibelleSurvol(int couleur, FontInfo police)
	{
	}

	/** Style du libellé quand le bouton est enfoncé. */
	public void setStyleLibelleEnfonce(int couleur, FontInfo police)
	{
		couleurEnfonce = couleur;
		appliquerCouleursLibelle();
	}

	/**
	 * Both colours come from the stored fields. A style that has not been set yet contributes its
	 * initial 0, passed through ColorUtils.getColorValue. The pressed colour is listed first, and
	 * the rest colour is the fallback for every other state.
	 */
	private void appliquerCouleursLibelle()
	{
		((Button) vuePrincipale).setTextColor(new ColorStateList(new int[][] { ETAT_ENFONCE, ETAT_REPOS },
				new int[] { ColorUtils.getColorValue(couleurEnfonce), ColorUtils.getColorValue(couleurRepos) }));
	}

	/** Cadre du bouton au repos (mêmes paramètres que {@link #setCadreExterieur(int, int, int, int, int, int)}). */
	public void setStyleCadreRepos(int type, int couleurCadre, int couleurSecondaire, int couleurFond, int rx, int ry)
	{
		cadreRepos = new CadreDrawable(WDCadreFactory.creerCadre_GEN(type, couleurCadre, couleurSecondaire, couleurFond, rx, ry));
		appliquerCadres();
	}

	/** Cadre du bouton survolé (sans effet sur un écran tactile). */
	public void setStyleCadreSurvol(int type, int couleurCadre, int couleurSecondaire, int couleurFond, int rx, int ry)
	{
	}

	/** Cadre du bouton enfoncé. */
	public void setStyleCadreEnfonce(int type, int couleurCadre, int couleurSecondaire, int couleurFond, int rx, int ry)
	{
		cadreEnfonce = new CadreDrawable(WDCadreFactory.creerCadre_GEN(type, couleurCadre, couleurSecondaire, couleurFond, rx, ry));
		appliquerCadres();
	}

	private void appliquerCadres()
	{
		// Built fresh each time from both stored frames. If only the pressed frame exists, nothing
		// is drawn at rest. If only the rest frame exists, that frame is used in every state.
		StateListDrawable fond = new StateListDrawable();
		if (cadreEnfonce != null)
		{
			fond.addState(ETAT_ENFONCE, cadreEnfonce);
		}
		if (cadreRepos != null)
		{
			fond.addState(ETAT_REPOS, cadreRepos);
		}
		vuePrincipale.setBackground(fond);
	}

	/** Nombre d'états dessinés dans l'image de fond. */
	public void setImageFondEtat(int nbEtats)
	{
		imageFondEtat = nbEtats;
	}

	/**
	 * Découpage en 9 parties de l'image de fond.
	 *
	 * @param modes mode d'affichage de chaque partie.
	 * @param xGauche largeur de la partie gauche.
	 * @param xDroite largeur de la partie droite.
	 * @param yHaut hauteur de la partie haute.
	 * @param yBas hauteur de la partie basse.
	 */
	public void setImageFond9Images(int[] modes, int xGauche, int xDroite, int yHaut, int yBas)
	{
	}

	/**
	 * Image de fond du bouton ; elle remplace le cadre quand elle est trouvée.
	 *
	 * @param image nom de l'image.
	 * @param mode mode d'affichage.
	 * @param x position horizontale.
	 * @param y position verticale.
	 * @param transparence mode de transparence.
	 */
	public void setImageFond(String image, int mode, int x, int y, int transparence)
	{
		// A missing image leaves the current background alone. A found image replaces the frame
		// state list, and a later frame setter replaces the image in turn.
		Drawable d = ImageLoader.loadDrawable(image);
		if (d != null)
		{
			vuePrincipale.setBackground(d);
		}
	}

	@Override
	protected boolean isChampFocusable()
	{
		return true;
	}
}
