/*
 * TimePickerDialog whose title the caller fixes: every setTitle call, including any the picker
 * makes itself, is redirected to the given title.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.TimePickerDialog;
import android.content.Context;

class TitledTimePickerDialog extends TimePickerDialog
{
    final AndroidDialogue this$0;
    final String title;
	
    TitledTimePickerDialog( AndroidDialogue pHo, Context pContext,
      OnTimeSetListener pCallBack, int pHoordefaut, int pMindefaut, boolean pFormat24, String pTitre )
    {
      super( pContext, pCallBack, pHoordefaut, pMindefaut, pFormat24 );
      this$0 = pHo;
      title = pTitre;
    }
    
    @Override
    public void setTitle( CharSequence pTitreEnCours )
    {
    	// A null title falls back to the text the picker passes in.
    	super.setTitle( (title!=null ? title : pTitreEnCours) );
    }
}
