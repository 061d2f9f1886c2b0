/*
 * Contract for a window or control whose value or position the persistence manager keeps between
 * runs, exposing its identity, its name, its enclosing super-control and a cached node name paired
 * with the support type it was computed for.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet (fenêtre ou champ) dont la valeur ou la position est mémorisée d'une exécution à l'autre
 * par le gestionnaire de persistance. Une valeur mémorisée n'est relue que si le QUID et le checksum
 * de l'objet n'ont pas changé.
 */
public interface ChampPersistant
{
	long getQUID();

	String getChecksum();

	/** Nom de l'objet. */
	String _getNom();

	/** Nom du noeud de persistance déjà calculé ("" si aucun). */
	String getNomNoeudPersistance();

	/** Type de support pour lequel le nom du noeud a été calculé. */
	int getTypeSupportPersistance();

	/** Mémorise le nom du noeud de persistance calculé pour le type de support. */
	void setNomNoeudPersistance(String nomNoeud, int typeSupport);

	/** Super-champ qui contient l'objet, ou <em>null</em>. */
	ChampPersistant getSuperChamp();
}
