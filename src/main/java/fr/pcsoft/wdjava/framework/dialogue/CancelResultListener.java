/*
 * Records a No answer by writing MsgBoxManager.NON into the WDEntier passed at construction, then
 * dismisses the dialog. The answer can be read back through that same shared object.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Bouton "Non" d'une question Oui/Non : la réponse est {@link MsgBoxManager#NON}.
 */
class CancelResultListener implements DialogInterface.OnClickListener {
    final AndroidDialogue this$0;
    final WDEntier btnClick;

    CancelResultListener( AndroidDialogue pHo, WDEntier pBtclic ) {
        this.this$0 = pHo;
        this.btnClick = pBtclic;
    }

    @Override
    public void onClick( DialogInterface pDialog, int pId ) {
        btnClick.setValeur( MsgBoxManager.NON );
        // The value is written before the dialog is dismissed.
        pDialog.dismiss();
    }
}
