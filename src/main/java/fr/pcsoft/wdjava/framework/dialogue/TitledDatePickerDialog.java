/*
 * Shows a date picker whose title stays fixed to a given text. When no text was given, it keeps
 * the title the picker sets itself.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Saisie d'une date dont le titre est celui demandé (sinon celui du sélecteur).
 */
class TitledDatePickerDialog extends DatePickerDialog
{
    final AndroidDialogue this$0;
    final String title;

    TitledDatePickerDialog( AndroidDialogue pHo, Context pContext,
      OnDateSetListener pCallBack, int pAnnee, int pMois, int pJour, String pTitre )
    {
      super( pContext, pCallBack, pAnnee, pMois, pJour );
      this$0 = pHo;
      title = pTitre;
    }

    @Override
    public void setTitle( CharSequence pTitreEnCours )
    {
    	// Every setTitle call, including one made by the picker, is replaced by title whenever
    	// title is not null.
    	super.setTitle( (title!=null ? title : pTitreEnCours) );
    }
}
