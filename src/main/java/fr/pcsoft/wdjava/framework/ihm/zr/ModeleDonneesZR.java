/*
 * Stores repeated-zone lines in an ArrayList; a line's index is its insertion position.
 */
package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.ihm.LigneZoneRepetee;

import java.util.ArrayList;
import java.util.List;

/**
 * Lignes d'une zone répétée, dans l'ordre de leur ajout (indices à partir de 0).
 */
public class ModeleDonneesZR
{
	private final List<LigneZoneRepetee> lignes = new ArrayList<LigneZoneRepetee>();

	/** Ligne d'indice donné, ou <em>null</em> hors des bornes. */
	public LigneZoneRepetee getLigne(int indice)
	{
		// An out-of-range index, negative ones included, gives null instead of an exception.
		return (indice >= 0 && indice < lignes.size()) ? lignes.get(indice) : null;
	}

	public int getNbLignes()
	{
		return lignes.size();
	}

	/** Ajoute une ligne à la fin ; retourne son indice. */
	public int ajouterLigne(LigneZoneRepetee ligne)
	{
		lignes.add(ligne);
		// Example: after two lines, the third one added gets index 2.
		return lignes.size() - 1;
	}

	public void supprimerTout()
	{
		lignes.clear();
	}
}
