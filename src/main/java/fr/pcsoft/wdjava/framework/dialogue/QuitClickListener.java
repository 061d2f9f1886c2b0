/*
 * Button handler for the displayTitled dialog: it closes the dialog and then asks the project to
 * terminate the application.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

class QuitClickListener implements DialogInterface.OnClickListener {
 final AndroidDialogue this$0;

	 QuitClickListener( AndroidDialogue pho )
	 {
	   this.this$0 = pho;
	 }

	 @Override
	 public void onClick( DialogInterface pDialog, int pId ) {
		   pDialog.dismiss();
		   WDProjet.getInstance().terminerApplication();
	 }
}
