/*
 * Runnable that runs once the activity exists. If the activity is not already finishing, it
 * records the activity as current, attaches the window to it, and passes the create event, with
 * the saved state, to the window.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Affichage de la fenêtre dans son activité, une fois l'activité créée (la fenêtre est créée si elle ne
 * l'est pas encore : champs, vue, initialisation).
 */
final class WindowRestoreTask implements Runnable
{
	private final WDFenetre fenetre;
	private final ActivityDelegate delegate;
	private final Bundle etatSauve;

	WindowRestoreTask(WDFenetre fenetre, ActivityDelegate delegate, Bundle etatSauve)
	{
		this.fenetre = fenetre;
		this.delegate = delegate;
		this.etatSauve = etatSauve;
	}

	@Override
	public void run()
	{
		Activity activite = delegate.getActivity();
		// An activity already finishing gets no window, and the holder is left untouched.
		if (activite.isFinishing())
		{
			return;
		}
		ActivityHolder.setActivity(activite);
		// The create event reaches the window only when attacherActivite returns true.
		if (fenetre.attacherActivite(activite))
		{
			fenetre.activity_onCreate(activite, etatSauve);
		}
	}
}
