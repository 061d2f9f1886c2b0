/*
 * Runnable that marks the application as no longer paused, records the activity as current, and
 * then passes the resume to the activity's window if there is one.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Reprise de l'activité d'une fenêtre : elle redevient l'activité en cours.
 */
final class ResumeTask implements Runnable
{
	private final ActivityDelegate delegate;

	ResumeTask(ActivityDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void run()
	{
		ActivityCallbacks.paused = false;
		// The holder is updated before the window is told, so it already names this activity while
		// the window handles the resume.
		ActivityHolder.setActivity(delegate.getActivity());
		WDFenetre fenetre = delegate.getFenetre();
		if (fenetre != null)
		{
			fenetre.activity_onResume(delegate.getActivity());
		}
	}
}
