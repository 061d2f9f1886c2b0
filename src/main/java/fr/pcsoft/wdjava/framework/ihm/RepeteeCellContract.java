package fr.pcsoft.wdjava.framework.ihm;

/**
 * Vue d'une ligne de zone répétée, réutilisée par l'adaptateur pour afficher une autre ligne.
 */
interface RepeteeCellContract
{
	/** Ligne (indice à partir de 0) que la vue affiche. */
	void setRowIndex(int indice);
}
