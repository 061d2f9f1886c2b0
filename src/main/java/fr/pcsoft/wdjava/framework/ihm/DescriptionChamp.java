/*
 * Immutable pair of a control name and its AltitudeItem, both fixed at construction and exposed
 * only through getters.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Description d'un champ à installer dans un conteneur (nom et objet du champ).
 */
public class DescriptionChamp
{
	private final String nom;
	private final AltitudeItem champ;

	public DescriptionChamp(String nom, AltitudeItem champ)
	{
		this.nom = nom;
		this.champ = champ;
	}

	public String getNom()
	{
		return nom;
	}

	public AltitudeItem getChamp()
	{
		return champ;
	}
}
