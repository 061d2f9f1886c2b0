/*
 * Sets askOkCancel's shared WDBooleen to true and then dismisses the dialog. The method returns
 * true only when this button was pressed.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

class TrueClickListener implements DialogInterface.OnClickListener {
    final AndroidDialogue this$0;
    final WDBooleen res;
	
    TrueClickListener( AndroidDialogue pHo, WDBooleen pRes ) {
  	  this.this$0 = pHo;
  	  this.res = pRes;
    }
    
	@Override
	public void onClick( DialogInterface pDialog, int pId ) {
		res.setValeur( true );
		pDialog.dismiss();		
	}
}
