package fr.pcsoft.wdjava.framework.ihm;

/**
 * Composant d'une fenêtre (champ ou partie de champ).
 */
public interface Composant
{
	/** Fenêtre qui contient le composant, ou <em>null</em>. */
	WDFenetre getFenetreMere();
}
