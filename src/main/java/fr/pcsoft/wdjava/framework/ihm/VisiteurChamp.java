package fr.pcsoft.wdjava.framework.ihm;

/**
 * Visiteur appliqué à chaque champ d'un conteneur ({@link AltitudeItem#parcourirChamp(VisiteurChamp, boolean)}).
 */
public interface VisiteurChamp
{
	/**
	 * Traite un champ.
	 *
	 * @return faux pour arrêter le parcours.
	 */
	boolean visiter(WDNamedControl champ);
}
