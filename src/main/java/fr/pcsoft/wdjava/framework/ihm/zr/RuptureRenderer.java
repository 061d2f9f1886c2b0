/*
 * Plain Android View for a break band, adding nothing beyond the View constructor.
 */
package fr.pcsoft.wdjava.framework.ihm.zr;

import android.content.Context;
import android.view.View;

/**
 * Vue qui dessine le contenu d'une rupture de zone répétée.
 */
public class RuptureRenderer extends View
{
	public RuptureRenderer(Context context)
	{
		super(context);
	}
}
