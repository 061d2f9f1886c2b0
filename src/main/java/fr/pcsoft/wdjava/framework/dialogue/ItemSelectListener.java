/*
 * Writes the position of the tapped list item into showListDialog's one-element array, then
 * dismisses the dialog so the modal wait ends.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class ItemSelectListener implements DialogInterface.OnClickListener {
	final AndroidDialogue this$0;
    final int[] indexSelected;

    ItemSelectListener( AndroidDialogue pHo, final int[] indexSelection )
    {
      this.this$0 = pHo;
      this.indexSelected = indexSelection;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
    	// which is the 0-based position in rcTableau, overwriting the initial -1.
    	indexSelected[0] = which;
      dialog.dismiss();
    }
}
