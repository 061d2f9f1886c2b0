/*
 * Keeps an ordered, duplicate-free list of the champs assigned to a named group, emptied on
 * release.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.ArrayList;
import java.util.List;

/**
 * Groupe de champs : regroupement nommé de champs d'une fenêtre (un champ s'y range par
 * {@link WDLibelle#setGroupe(WDGroupe)}).
 */
public class WDGroupe extends WDNamedControl implements ComponentGroup
{
	private final List<AltitudeItem> champs = new ArrayList<AltitudeItem>();

	/** Déclare le groupe sous son nom. */
	public void init(String nom)
	{
		setNom(nom);
	}

	/** Ajoute un champ au groupe. */
	public void ajouterChamp(AltitudeItem champ)
	{
		// Duplicates are found by a linear scan with equals, so assigning a champ twice keeps one
		// entry.
		if (!champs.contains(champ))
		{
			champs.add(champ);
		}
	}

	/** Champs du groupe, dans l'ordre où ils y ont été rangés. */
	public List<AltitudeItem> getLstChamps()
	{
		// The live list is returned, so changes made by the caller alter the group.
		return champs;
	}

	@Override
	public boolean isGroupe()
	{
		return true;
	}

	@Override
	public void release()
	{
		champs.clear();
		super.release();
	}
}
