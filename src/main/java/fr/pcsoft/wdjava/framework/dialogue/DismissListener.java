/*
 * When a modal dialog is dismissed, posts the message whose id showDialog allocated for it. This
 * ends that method's message pump and lets the blocked caller read its result.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;
import android.os.Message;

import fr.pcsoft.wdandroid.looper.MessagePump;

class DismissListener implements DialogInterface.OnDismissListener {
    final AndroidDialogue this$0;
    final boolean bModal;
    final int[] msg;
		
    DismissListener( AndroidDialogue pHo, boolean modal, int[] msg )
    {
  	  this.this$0 = pHo;
  	  this.bModal = modal;
  	  this.msg = msg;
    }
		
    @Override
    public void onDismiss( DialogInterface pPifd )
    {
    	// Non-modal dialogs post nothing, because no pump is waiting for them.
    	if( bModal ) {
    		Message.obtain( MessagePump.getHandler(), msg[0] ).sendToTarget();
    	}		     
    }
}
