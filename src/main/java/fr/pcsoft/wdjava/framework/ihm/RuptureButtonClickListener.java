/*
 * Forwards a click on a break header's button to the adapter, which toggles that header's
 * collapsed state and refreshes the list.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

/**
 * Clic sur le bouton d'une rupture de zone répétée : enroule ou déroule la rupture.
 */
class RuptureButtonClickListener implements View.OnClickListener
{
	final RuptureHeaderView entete;
	final RuptureRowAdapter adapter;

	RuptureButtonClickListener(RuptureHeaderView entete, RuptureRowAdapter adapter)
	{
		this.entete = entete;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.basculerRupture(entete);
	}
}
