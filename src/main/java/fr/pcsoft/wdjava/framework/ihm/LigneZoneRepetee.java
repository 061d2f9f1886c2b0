/*
 * Stores one row's values by attribute position, null meaning the attribute default;
 * ChampZoneRepetee fills it in ajouterLigne and reads it in affecterAttributVersPropChamp.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.util.Arrays;

/**
 * Ligne d'une zone répétée : une valeur par attribut de la zone (<em>null</em> : valeur par défaut de
 * l'attribut).
 */
public class LigneZoneRepetee extends RowItem
{
	private WDObjet[] valeurs;

	public LigneZoneRepetee(int nbAttributs)
	{
		valeurs = new WDObjet[nbAttributs];
	}

	/** Valeur de l'attribut d'indice donné (à partir de 0), ou <em>null</em>. */
	public WDObjet getValeurAttribut(int indiceAttribut)
	{
		// Negative or past-the-end indexes read as null, that is, the default.
		return (indiceAttribut >= 0 && indiceAttribut < valeurs.length) ? valeurs[indiceAttribut] : null;
	}

	/** Donne une valeur à l'attribut d'indice donné ; la ligne s'agrandit pour un attribut créé après elle. */
	public void setValeurAttribut(int indiceAttribut, WDObjet valeur)
	{
		if (indiceAttribut >= valeurs.length)
		{
			// Grown just enough: an array of length 2 given index 4 becomes length 5, with slots 2
			// and 3 left null.
			valeurs = Arrays.copyOf(valeurs, indiceAttribut + 1);
		}
		valeurs[indiceAttribut] = valeur;
	}
}
