package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ lié à un fichier qui a un élément courant (ligne sélectionnée).
 */
public interface ElementCourantSource
{
	/** Indice de l'élément courant. */
	int getIndiceElementCourant();

	/** Indique si la valeur du champ est en cours d'ajustement (le fichier ne doit pas être repositionné). */
	boolean isValeurEnAjustement();
}
