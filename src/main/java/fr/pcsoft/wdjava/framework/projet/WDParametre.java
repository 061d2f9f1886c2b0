/*
 * Turns a received argument into the variable that a generated procedure works on.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;

/**
 * Traitement des paramètres reçus par les procédures et les fenêtres générées.
 */
public final class WDParametre
{
	private WDParametre()
	{
	}

	/**
	 * Retourne la variable que la procédure utilise pour un paramètre.
	 *
	 * @param parametre valeur reçue.
	 * @param rang rang du paramètre (à partir de 1).
	 * @param local vrai pour un paramètre LOCAL : la procédure travaille sur une copie ; faux pour un
	 *            paramètre en entrée/sortie : la procédure travaille sur la variable reçue.
	 * @param typeWL type déclaré du paramètre local (0 : non typé, la copie garde le type reçu).
	 */
	public static WDObjet traiterParametre(WDObjet parametre, int rang, boolean local, int typeWL)
	{
		// Traced cases: an in/out parameter returns the same object, so the caller sees every
		// change; a local untyped parameter gets a clone keeping the received type; a local typed
		// parameter gets a new variable of typeWL built from the value.
		if (!local)
		{
			return parametre;
		}
		if (typeWL == 0)
		{
			return parametre.getClone();
		}
		return AllocationFactory.cVarFromVar(typeWL, parametre);
	}
}
