package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ qui affiche une fenêtre interne.
 */
public interface ChampFenetreInterne
{
	/** Fenêtre interne chargée dans le champ, ou <em>null</em>. */
	WDNamedControl getFenetreInterneChargee();
}
