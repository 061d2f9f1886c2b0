/*
 * Implements WLangage array functions by resolving the argument to an ICollection and forwarding
 * the call: append (empty or with a value), search, count and delete. One private helper performs
 * the type check, so every function reports a wrong argument the same way, with an
 * UnsupportedOperationException naming the argument's type and the function.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ICollection;

/**
 * Fonctions WLangage de manipulation des tableaux.
 */
public class WDAPITableau
{
	/**
	 * TableauAjoute : ajoute un élément vide (valeur initiale du type des éléments) à la fin du tableau.
	 * @return la position du nouvel élément
	 */
	public static WDEntier tableauAjoute(WDObjet p_tableau)
	{
		// Passing null is how this overload asks ajouterElement for an element holding the type's
		// initial value instead of a copy of a given value.
		return new WDEntier(getCollection(p_tableau, "TableauAjoute").ajouterElement(null));
	}

	/**
	 * TableauAjoute : ajoute une copie de la valeur à la fin du tableau.
	 * @return la position du nouvel élément
	 */
	public static WDEntier tableauAjoute(WDObjet p_tableau, WDObjet p_valeur)
	{
		return new WDEntier(getCollection(p_tableau, "TableauAjoute").ajouterElement(p_valeur));
	}

	/**
	 * TableauCherche : position du premier élément (mode 2 = première occurrence, 1 = dichotomique,
	 * 3/4 = suivante/précédente, 5 = dernière) égal à la valeur cherchée, -1 si aucun.
	 * @param p_parametres la valeur cherchée ; pour un tableau de structures, le nom du membre puis la valeur
	 */
	public static WDEntier tableauCherche(WDObjet p_tableau, int p_nMode, WDObjet[] p_parametres)
	{
		// Both the mode and the parameter array are forwarded unchanged, so interpreting the mode
		// and reading a member name are left to the collection.
		return new WDEntier(getCollection(p_tableau, "TableauCherche").chercher(p_nMode, p_parametres));
	}

	/**
	 * TableauOccurrence : nombre d'éléments du tableau.
	 */
	public static WDEntier tableauOccurrence(WDObjet p_tableau)
	{
		// There is no ICollection check here. Any WDObjet that answers getOccurrence is accepted,
		// so this function never raises the helper's exception.
		return p_tableau.getOccurrence();
	}

	/**
	 * TableauSupprime : supprime l'élément de la position (ou de la clé) donnée.
	 */
	public static void tableauSupprime(WDObjet p_tableau, WDObjet p_position)
	{
		getCollection(p_tableau, "TableauSupprime").supprimerElement(p_position);
	}

	private static ICollection getCollection(WDObjet p_tableau, String p_sFonction)
	{
		ICollection collection = p_tableau.checkType(ICollection.class);
		if (collection == null)
		{
			throw new UnsupportedOperationException(p_tableau.getNomType() + " : " + p_sFonction + " impossible");
		}
		return collection;
	}
}
