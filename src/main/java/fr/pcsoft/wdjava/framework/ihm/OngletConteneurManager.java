/*
 * Container manager for a tab control's children, adding nothing to WDConteneurManager.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champs fils d'un champ onglet.
 */
class OngletConteneurManager extends WDConteneurManager
{
	OngletConteneurManager(WDOnglet_old onglet)
	{
		super(onglet);
	}
}
