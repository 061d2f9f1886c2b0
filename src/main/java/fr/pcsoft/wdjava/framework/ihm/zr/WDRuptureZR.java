/*
 * Repeated-zone break with a visibility flag, an optional frame and a drawing view created on
 * first request.
 */
package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.cadre.Cadre;

/**
 * Rupture de zone répétée (haut ou bas de rupture) : une bande affichée avant ou après les lignes d'un
 * même groupe.
 */
public class WDRuptureZR extends WDNamedControl
{
	private boolean visible = true;
	private Cadre cadre = null;
	private RuptureRenderer renderer = null;

	public boolean isRuptureVisible()
	{
		return visible;
	}

	/** Cadre de la rupture, ou <em>null</em>. */
	public Cadre getCadre()
	{
		return cadre;
	}

	/** Vue qui dessine la rupture (créée au premier appel). */
	public RuptureRenderer getRenderer()
	{
		if (renderer == null)
		{
			// Built with ActivityHolder's activity at the first call, then reused by every later
			// call.
			renderer = new RuptureRenderer(ActivityHolder.getActivity());
		}
		return renderer;
	}
}
