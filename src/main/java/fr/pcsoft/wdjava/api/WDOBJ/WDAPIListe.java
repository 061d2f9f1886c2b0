/*
 * Exposes the WLangage list-append function. The argument is narrowed to a combo with checkType,
 * and anything that is not one fails with an UnsupportedOperationException that names its type.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;

/**
 * Fonctions WLangage des listes et combos.
 */
public class WDAPIListe
{
	/**
	 * ListeAjoute : ajoute un élément à la fin de la liste. Un lien (gLien) à la fin du texte donne la
	 * valeur mémorisée de l'élément ; seul le texte qui le précède est affiché.
	 * @return l'indice (à partir de 1) de l'élément ajouté
	 */
	public static WDEntier listeAjoute(WDObjet p_liste, String p_sElement)
	{
		WDCombo liste = p_liste.checkType(WDCombo.class);
		if (liste == null)
		{
			throw new UnsupportedOperationException(p_liste.getNomType() + " : ListeAjoute impossible");
		}
		// The index returned by ajouterElement is wrapped unchanged in a WDEntier.
		return new WDEntier(liste.ajouterElement(p_sElement));
	}
}
