/*
 * RelativeLayout holding a row's content, keeping a reference to the RepeteeRowView row it belongs
 * to.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Conteneur intermédiaire du contenu d'une ligne de zone répétée, placé en bas de la ligne.
 */
class RowFooterView extends RelativeLayout
{
	final RepeteeRowView ligne;

	RowFooterView(RepeteeRowView ligne, Context context)
	{
		super(context);
		this.ligne = ligne;
	}
}
