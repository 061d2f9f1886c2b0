/*
 * Wraps a CheckBox built when the object is constructed, using the context returned by
 * WDLibelle.getContexteCreation, so that context must be available before an option is created.
 * The value is a WDBooleen that reflects the checked state. The option height is only stored, for
 * whoever reads _getHauteurOption.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.CheckBox;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo;

/**
 * Option (case à cocher) d'un interrupteur ({@link WDInterrupteur#ajouterOption(WDCaseACocher)}). Sa
 * valeur est vraie quand la case est cochée.
 */
public class WDCaseACocher extends WDNamedControl
{
	private final CheckBox caseACocher = new CheckBox(WDLibelle.getContexteCreation());
	private int hauteurOption = 0;

	/** Case à cocher de l'option. */
	public CheckBox getCompPrincipal()
	{
		return caseACocher;
	}

	public void setLibelle(String libelle)
	{
		caseACocher.setText(libelle);
	}

	/** Hauteur de l'option (0 : automatique). */
	public void setHauteurOption(int hauteur)
	{
		hauteurOption = hauteur;
	}

	public int _getHauteurOption()
	{
		return hauteurOption;
	}

	/** Style du libellé de l'option. */
	public void setStyleLibelleOption(int couleur, FontInfo police)
	{
		WDLibelle.appliquerStyle(caseACocher, couleur, police);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDBooleen(caseACocher.isChecked());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The incoming value must not be null. It is converted with getBoolean, so any value type
		// that WDObjet can read as a boolean works here.
		caseACocher.setChecked(valeur.getBoolean());
	}
}
