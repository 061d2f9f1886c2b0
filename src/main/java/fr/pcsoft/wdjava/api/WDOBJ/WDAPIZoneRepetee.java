/*
 * Implements the repeated-zone functions (add a row, count rows, remove all rows). Each one
 * resolves its argument to a ChampZoneRepetee through one shared helper and then delegates to it.
 * Each public method passes its own WLangage name, so the error raised for a wrong type says which
 * function was called.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampZoneRepetee;

/**
 * Fonctions WLangage des zones répétées.
 */
public class WDAPIZoneRepetee
{
	/**
	 * ZoneRépétéeAjouteLigne : ajoute une ligne ; les valeurs sont données aux attributs dans leur ordre.
	 * @return l'indice (à partir de 1) de la ligne ajoutée
	 */
	public static WDEntier zoneRepeteeAjouteLigne(WDObjet p_zone, WDObjet[] p_valeurs)
	{
		return new WDEntier(getZone(p_zone, "ZoneRépétéeAjouteLigne").ajouterLigne(p_valeurs));
	}

	/**
	 * ZoneRépétéeOccurrence : nombre de lignes de la zone répétée.
	 */
	public static WDEntier zoneRepeteeOccurrence(WDObjet p_zone)
	{
		return new WDEntier(getZone(p_zone, "ZoneRépétéeOccurrence")._getOccurrence());
	}

	/**
	 * ZoneRépétéeSupprimeTout : supprime toutes les lignes de la zone répétée.
	 */
	public static void zoneRepeteeSupprimeTout(WDObjet p_zone)
	{
		getZone(p_zone, "ZoneRépétéeSupprimeTout").supprimerTout();
	}

	/**
	 * Narrows the object with checkType. A null result means the object is not a repeated zone,
	 * and the exception message then joins the object's type name with the calling function's
	 * name.
	 */
	private static ChampZoneRepetee getZone(WDObjet p_zone, String p_sFonction)
	{
		ChampZoneRepetee zone = p_zone.checkType(ChampZoneRepetee.class);
		if (zone == null)
		{
			throw new UnsupportedOperationException(p_zone.getNomType() + " : " + p_sFonction + " impossible");
		}
		return zone;
	}
}
