/*
 * Stores the date chosen in a DatePickerDialog into the one-element array that showDateDialog
 * reads after the dialog closes. The picker's 0-based month is turned back into a 1-based one.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import fr.pcsoft.wdjava.framework.WDDate;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	   final AndroidDialogue this$0;
	   final WDDate[] aDate;
		 
	   DateSetListener( AndroidDialogue pHo, WDDate[] pAdate )
	   {
	     this$0 = pHo;
	     this.aDate = pAdate;
	   }
		 
	   @Override
	   public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth )
	   {
		   // December arrives as 11 and is stored as month 12.
		   aDate[0] = new WDDate( year, monthOfYear + 1, dayOfMonth );
	   }
	}
