/*
 * Writes 0 into askConfirm's shared WDEntier and dismisses the dialog. The result is the same as a
 * cancel without any button.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class ResultZeroListener implements DialogInterface.OnClickListener {
    final AndroidDialogue this$0;
    final WDEntier btnClick;
	
    ResultZeroListener( AndroidDialogue pHo, WDEntier pBtclic ) {
  	  this.this$0 = pHo;
  	  this.btnClick = pBtclic;
    }
    
	@Override
	public void onClick( DialogInterface pDialog, int pId ) {		
		btnClick.setValeur( 0 );
		pDialog.dismiss();
	}
}
