/*
 * Time-picker callback that stores the chosen hour and minute, with seconds fixed at 0, as a new
 * WDHeure in slot 0 of a caller-supplied array.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import fr.pcsoft.wdjava.framework.WDHeure;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final AndroidDialogue	dialogue;
	
	/**
	 * Only slot 0 is written; the array acts as a holder the creating code reads after the
	 * callback, and this listener closes no dialog itself.
	 */
	final WDHeure[] val$resultat;

	/**
	 * @param _dialogue dialogue d'origine
	 * @param wdHeures tableau recevant l'heure choisie
	 */
	TimeSetListener( AndroidDialogue _dialogue, WDHeure[] wdHeures )
	{
		dialogue = _dialogue ;
		val$resultat = wdHeures;
	}

	@Override
	public void onTimeSet( @SuppressWarnings( "unused" ) TimePicker timePicker, int hourOfDay, int minuteOfHour )
	{
		val$resultat[0] = new WDHeure( hourOfDay, minuteOfHour, 0 ) ;
	}
}
