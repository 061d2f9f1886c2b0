/*
 * Visitor that gives one fixed state to every AltitudeItem it visits, for use with a container's
 * parcourirChamp.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Donne à chaque champ d'un champ onglet l'état de l'onglet (actif, grisé, inactif).
 */
class VisiteurEtatOnglet implements VisiteurChamp
{
	final WDOnglet_old onglet;
	private final int etat;

	VisiteurEtatOnglet(WDOnglet_old onglet, int etat)
	{
		this.onglet = onglet;
		this.etat = etat;
	}

	@Override
	public boolean visiter(WDNamedControl champ)
	{
		if (champ instanceof AltitudeItem)
		{
			((AltitudeItem) champ).setEtat(etat);
		}
		// Always true, so the traversal never stops early; objects that are not AltitudeItem are
		// skipped.
		return true;
	}
}
