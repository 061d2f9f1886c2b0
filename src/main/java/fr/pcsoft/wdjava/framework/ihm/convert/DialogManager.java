/*
 * Tracks one dialog at a time through the static current field. Each new manager dismisses the
 * previous manager's dialog, becomes current, and adds a WindowCloseHandler to the window's close
 * listeners.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import android.app.Dialog;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Boîte de dialogue affichée au-dessus d'une fenêtre : elle est fermée avec la fenêtre. Une seule est
 * suivie à la fois ({@link #current}).
 */
public class DialogManager
{
	/** Boîte de dialogue suivie, ou <em>null</em>. */
	static DialogManager current = null;

	private Dialog dialogue;

	/**
	 * Suit la boîte de dialogue de la fenêtre (la précédente est fermée).
	 */
	public DialogManager(Dialog dialogue, WDFenetre fenetre)
	{
		if (current != null)
		{
			current.release();
		}
		this.dialogue = dialogue;
		current = this;
		// With a null window, no close handler is added, so only a later manager or an explicit
		// release dismisses the dialog.
		if (fenetre != null)
		{
			fenetre.ajouterEcouteurFermeture(new WindowCloseHandler(this));
		}
	}

	/** Boîte de dialogue suivie, ou <em>null</em>. */
	public static DialogManager getCurrent()
	{
		return current;
	}

	/** Ferme la boîte de dialogue. */
	public void release()
	{
		if (dialogue != null && dialogue.isShowing())
		{
			dialogue.dismiss();
		}
		// The reference is cleared, so a second release does nothing.
		dialogue = null;
	}
}
