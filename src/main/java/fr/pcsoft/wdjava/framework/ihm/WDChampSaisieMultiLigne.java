/*
 * Runs after the parent constructor has made the edit view single-line. It turns multi-line back
 * on by adding the multi-line flag to the current input type, which appliquerTypeClavier keeps
 * when it rebuilds the type, and anchors the text at the top left.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Champ de saisie multiligne : le texte saisi peut contenir des retours à la ligne.
 */
public class WDChampSaisieMultiLigne extends WDChampSaisieSimple
{
	public WDChampSaisieMultiLigne()
	{
		EditText saisie = getSaisie();
		saisie.setSingleLine(false);
		saisie.setInputType(saisie.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		saisie.setGravity(Gravity.TOP | Gravity.LEFT);
	}
}
