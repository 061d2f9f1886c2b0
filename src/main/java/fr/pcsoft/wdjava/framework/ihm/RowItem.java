/*
 * Base for the adapter's row items; every info code returns null here, so the zone's own style
 * applies.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Élément affiché par l'adaptateur d'une zone répétée (une ligne).
 */
public abstract class RowItem
{
	/**
	 * Information de style propre à l'élément (3 : couleur de fond de la ligne), ou <em>null</em> pour le
	 * style de la zone répétée. Les lignes n'ont pas de style propre.
	 */
	public Object getInfoStyle(int info)
	{
		return null;
	}
}
