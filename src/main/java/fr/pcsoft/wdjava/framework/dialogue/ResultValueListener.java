/*
 * One instance per button in showChoiceDialog, each carrying its own return code. A click writes
 * that code into the shared WDEntier and then dismisses the dialog.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class ResultValueListener implements DialogInterface.OnClickListener {
	final AndroidDialogue this$0;
	final WDEntier		btnClick;
	final int			returnValue;
		
	ResultValueListener( AndroidDialogue pHo, WDEntier btActionner, int rc ) {
	  this.this$0 = pHo;
	  this.btnClick = btActionner;
	  this.returnValue = rc;
	}
		
	@Override
	public void onClick( DialogInterface pDialog, int pId ) {
		// Set before dismiss so the code is stored before showDialog's wait ends.
		btnClick.setValeur( returnValue );
		pDialog.dismiss();
	}
}
