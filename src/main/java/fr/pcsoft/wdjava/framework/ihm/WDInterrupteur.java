/*
 * Shows a set of checkbox options in a GridLayout placed inside a label-and-zone container, and
 * maps their checked states to and from one value. The value is also kept in valeurEnAttente, so a
 * setValeur made before the options exist is applied as each option is added. Layout settings are
 * only read when used: libelleMultiligne by ajouterOption, the column and height settings by
 * positionnerOptions, which must run after the options are added because the grid is only filled
 * there.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Interrupteur : des cases à cocher ({@link WDCaseACocher}) disposées en colonnes. Avec une seule option,
 * sa valeur est l'état de la case (booléen) ; avec plusieurs, c'est un entier dont le bit i-1 est l'état
 * de l'option i.
 */
public class WDInterrupteur extends WDLibelle
{
	private final List<WDCaseACocher> options = new ArrayList<WDCaseACocher>();
	private int nombreColonne = 1;
	private boolean colonneProportionnelle = false;
	private boolean libelleMultiligne = false;
	private boolean hauteurOptionAuto = true;
	/**
	 * Last value given to setValeur; ajouterOption reads from it the bit matching the new option's
	 * index.
	 */
	private int valeurEnAttente = 0;

	public WDInterrupteur()
	{
		creerConteneur();
	}

	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new GridLayout(contexte);
	}

	protected GridLayout getGrille()
	{
		return (GridLayout) vuePrincipale;
	}

	public void setNombreColonne(int nombre)
	{
		nombreColonne = Math.max(1, nombre);
	}

	public void setColonneProportionnelle(boolean proportionnelle)
	{
		colonneProportionnelle = proportionnelle;
	}

	public void setLibelleMultiligne(boolean multiligne)
	{
		libelleMultiligne = multiligne;
	}

	public void setHauteurOptionAuto(boolean auto)
	{
		hauteurOptionAuto = auto;
	}

	/**
	 * Image des cases (coché / non coché).
	 *
	 * @param image nom de l'image.
	 * @param nbEtats nombre d'états dessinés dans l'image.
	 */
	public void setImageCoche(String image, int nbEtats)
	{
		android.graphics.drawable.Drawable d = ImageLoader.loadDrawable(image);
		if (d != null)
		{
			for (WDCaseACocher option : options)
			{
				// Only options already added get the image, each with its own drawable built from
				// the shared constant state, so their checked states draw independently.
				option.getCompPrincipal().setButtonDrawable(d.getConstantState().newDrawable());
			}
		}
	}

	/** Déclare et initialise une option de l'interrupteur. */
	public void ajouterOption(WDCaseACocher option)
	{
		option.initialiserObjet();
		option.setPere(this);
		options.add(option);
		CompoundButton caseOption = option.getCompPrincipal();
		// Option n, counting from 1, takes bit n-1: with a pending 5 (binary 101), options 1 and 3
		// start checked.
		caseOption.setChecked((valeurEnAttente & (1 << (options.size() - 1))) != 0);
		caseOption.setSingleLine(!libelleMultiligne);
	}

	/** Dispose les options sur le nombre de colonnes de l'interrupteur. */
	public void positionnerOptions()
	{
		GridLayout grille = getGrille();
		// Clearing first lets the method run again without re-adding views that already have the
		// grid as parent.
		grille.removeAllViews();
		grille.setColumnCount(nombreColonne);
		for (WDCaseACocher option : options)
		{
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
			if (colonneProportionnelle)
			{
				// Weight 1 with width 0 splits the row width equally among the columns.
				lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
				lp.width = 0;
			}
			if (!hauteurOptionAuto && option._getHauteurOption() > 0)
			{
				lp.height = dpVersPixel(option._getHauteurOption());
			}
			grille.addView(option.getCompPrincipal(), lp);
		}
	}

	/** Option d'indice <tt>indice</tt> (à partir de 1). */
	@Override
	public WDObjet get(int indice)
	{
		if (indice < 1 || indice > options.size())
		{
			fr.pcsoft.wdjava.framework.exception.WDErreurManager.throwMessage("Indice " + indice + " invalide pour le champ "
					+ _getNom() + ".");
		}
		return options.get(indice - 1);
	}

	@Override
	public WDObjet get(WDObjet indice)
	{
		return get(indice.getInt());
	}

	@Override
	public WDObjet getValeur()
	{
		if (options.size() == 1)
		{
			return new WDBooleen(options.get(0).getCompPrincipal().isChecked());
		}
		int valeur = 0;
		for (int i = 0; i < options.size(); i++)
		{
			if (options.get(i).getCompPrincipal().isChecked())
			{
				// Bit i holds option i+1: options 1 and 3 checked give 1 + 4 = 5. Java masks an
				// int shift distance to five bits, so beyond 32 options the bits repeat.
				valeur |= 1 << i;
			}
		}
		return new WDEntier(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		valeurEnAttente = valeur.getInt();
		for (int i = 0; i < options.size(); i++)
		{
			options.get(i).getCompPrincipal().setChecked((valeurEnAttente & (1 << i)) != 0);
		}
	}

	@Override
	protected boolean isChampFocusable()
	{
		return true;
	}

	@Override
	public void release()
	{
		for (WDCaseACocher option : options)
		{
			option.release();
		}
		options.clear();
		super.release();
	}
}
