/*
 * Click handler that only closes the dialog, whatever button was pressed, and writes no result,
 * unlike the listeners that update a result object.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final AndroidDialogue	dialogue;

	/**
	 * @param _dialogue dialogue d'origine
	 */
	DismissClickListener( AndroidDialogue _dialogue )
	{
		dialogue = _dialogue ;
	}

	@Override
	public void onClick( DialogInterface dialog, @SuppressWarnings( "unused" ) int which )
	{
		dialog.dismiss() ;
	}
}
