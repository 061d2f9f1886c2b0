/*
 * Bridges the Android TabHost tab-change callback to the tab control's modification pcode.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.TabHost;

/**
 * Changement d'onglet d'un champ onglet : exécute son traitement de modification (sauf pendant un
 * changement par programmation).
 */
class EcouteurChangementOnglet implements TabHost.OnTabChangeListener
{
	final WDOnglet_old onglet;

	EcouteurChangementOnglet(WDOnglet_old onglet)
	{
		this.onglet = onglet;
	}

	@Override
	public void onTabChanged(String tabId)
	{
		// While onglet.changementEnCours is true the change is ignored and no pcode runs; tabId is
		// never read.
		if (!onglet.changementEnCours)
		{
			onglet.appelPCode(WDNamedControl.PCODE_MODIFICATION);
		}
	}
}
