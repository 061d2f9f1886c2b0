/*
 * Stores the attribute's position within its repeated zone, given through setIndiceAttribut.
 */
package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.ihm.WDAttribut;

/**
 * Attribut de zone répétée : chaque ligne de la zone répétée a sa propre valeur pour l'attribut ; à
 * l'affichage d'une ligne, la valeur est donnée à la propriété du champ associé. Les attributs sont
 * numérotés dans l'ordre de leur ajout à la zone répétée, qui est l'ordre des valeurs d'une ligne.
 */
public class WDAttributZR extends WDAttribut
{
	/**
	 * Stays -1 until setIndiceAttribut is called, meaning no position is assigned yet.
	 */
	private int indiceAttribut = -1;

	/** Indice (à partir de 0) de l'attribut dans sa zone répétée. */
	public int getIndiceAttribut()
	{
		return indiceAttribut;
	}

	public void setIndiceAttribut(int indice)
	{
		indiceAttribut = indice;
	}
}
