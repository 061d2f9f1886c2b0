/*
 * WLanguage functions for internal-window controls made of pages. Each function checks through
 * getChamp that the argument is a WDChampFenetreInterneExt and then passes the work to that
 * control. None of them opens a context.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterneExt;

/**
 * Fonctions WLangage des champs fenêtre interne à pages (une fenêtre interne par page).
 */
public class WDAPIFenetreInterne
{
	/**
	 * FIListePosition : position (à partir de 1) de la page affichée par le champ, 0 s'il n'a pas de page.
	 */
	public static WDEntier fiListePosition(WDObjet p_champ)
	{
		// Positions start at 1; the control reports 0 when it has no page.
		return new WDEntier(getChamp(p_champ, "FIListePosition").getPosition());
	}

	/**
	 * FIListePosition : affiche la page de position donnée (à partir de 1).
	 * @return la position de la page affichée
	 */
	public static WDEntier fiListePosition(WDObjet p_champ, int p_nPosition)
	{
		WDChampFenetreInterneExt champ = getChamp(p_champ, "FIListePosition");
		champ.setPosition(p_nPosition);
		// The position is read back after setPosition, so the value returned is the page actually
		// shown, which may differ from the one requested.
		return new WDEntier(champ.getPosition());
	}

	/**
	 * FIListeAjoute : ajoute une page qui affiche la fenêtre interne.
	 * @return la position de la page ajoutée
	 */
	public static WDEntier fiListeAjoute(WDObjet p_champ, String p_sFenetreInterne, WDObjet... p_parametres)
	{
		return new WDEntier(getChamp(p_champ, "FIListeAjoute").ajouterPage(p_sFenetreInterne, p_parametres));
	}

	/**
	 * FIListeModifie : la page de position donnée affiche une autre fenêtre interne.
	 */
	public static void fiListeModifie(WDObjet p_champ, int p_nPosition, String p_sFenetreInterne, WDObjet... p_parametres)
	{
		getChamp(p_champ, "FIListeModifie").modifierPage(p_nPosition, p_sFenetreInterne, p_parametres);
	}

	/**
	 * FIListeSupprime : supprime la page de position donnée.
	 * @return vrai si la page existait
	 */
	public static boolean fiListeSupprime(WDObjet p_champ, int p_nPosition)
	{
		// Returns a plain boolean from supprimerPage, not a WDBooleen.
		return getChamp(p_champ, "FIListeSupprime").supprimerPage(p_nPosition);
	}

	/**
	 * FIListeOccurrence : nombre de pages du champ.
	 */
	public static WDEntier fiListeOccurrence(WDObjet p_champ)
	{
		// The page count is the element count of the control's data model.
		return new WDEntier(getChamp(p_champ, "FIListeOccurrence").getModeleDonnees().getNbElement());
	}

	private static WDChampFenetreInterneExt getChamp(WDObjet p_champ, String p_sFonction)
	{
		WDChampFenetreInterneExt champ = p_champ.checkType(WDChampFenetreInterneExt.class);
		if (champ == null)
		{
			// The message holds the argument's type name and the WLanguage function name. There is
			// no lookup by name here, so the argument must already be the control itself.
			throw new UnsupportedOperationException(p_champ.getNomType() + " : " + p_sFonction + " impossible");
		}
		return champ;
	}
}
