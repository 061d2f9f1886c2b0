/*
 * TabHostOnglet that also keeps the WDOnglet_old tab control it displays.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;

/**
 * Vue onglet d'un champ onglet d'une fenêtre.
 */
class TabHostOngletChamp extends TabHostOnglet
{
	final WDOnglet_old onglet;

	TabHostOngletChamp(WDOnglet_old onglet, Context context)
	{
		super(context);
		this.onglet = onglet;
	}
}
