package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Création de la fenêtre dans son activité, une fois l'activité créée : champs, vue, initialisation.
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
		if (activite.isFinishing())
		{
			return;
		}
		ActivityHolder.setActivity(activite);
		fenetre.creerFenetre(activite);
		fenetre.activity_onCreate(activite, etatSauve);
	}
}
