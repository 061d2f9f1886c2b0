/*
 * Click handler that writes MsgBoxManager.ANNULER (2) into the WDEntier given at construction and
 * then closes the dialog, so the caller reads the cancel choice from that object after dismissal.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class CancelEntierListener implements DialogInterface.OnClickListener
{
	final AndroidDialogue	dialogue;
	final WDEntier val$resultat ;

	/**
	 * @param _dialogue dialogue d'origine
	 * @param wdEntier résultat à mettre à jour
	 */
	CancelEntierListener( AndroidDialogue _dialogue, WDEntier wdEntier )
	{
		dialogue = _dialogue ;
		val$resultat = wdEntier ;
	}

	@Override
	public void onClick( DialogInterface dialog, @SuppressWarnings( "unused" ) int which )
	{
		val$resultat.setValeur( MsgBoxManager.ANNULER ) ;
		dialog.dismiss() ;
	}
}
