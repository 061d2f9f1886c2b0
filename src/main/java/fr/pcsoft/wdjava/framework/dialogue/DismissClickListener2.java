/*
 * Button listener that only closes its dialog; the dismissal fires the DismissListener and
 * releases the modal wait in showDialog.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
	final AndroidDialogue	this$0;

	DismissClickListener2( AndroidDialogue pHo ) {
		this.this$0 = pHo;
	}
	
	@Override
	public void onClick( DialogInterface pDialog, int pId ) {
		pDialog.dismiss();
	}
}
