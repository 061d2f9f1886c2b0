/*
 * Click handler for a negative choice: writes false into the WDBooleen given at construction
 * before closing the dialog, so the code holding that object sees the refusal once the dialog is
 * gone.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

class NegativeClickListener implements DialogInterface.OnClickListener
{
	final AndroidDialogue	dialogue;
	final WDBooleen val$resultat ;

	/**
	 * @param _dialogue dialogue d'origine
	 * @param wdBooleen résultat à mettre à jour
	 */
	NegativeClickListener( AndroidDialogue _dialogue, WDBooleen wdBooleen )
	{
		dialogue = _dialogue ;
		val$resultat = wdBooleen ;
	}

	@Override
	public void onClick( DialogInterface dialog, @SuppressWarnings( "unused" ) int which )
	{
		val$resultat.setValeur( false ) ;
		dialog.dismiss() ;
	}
}
