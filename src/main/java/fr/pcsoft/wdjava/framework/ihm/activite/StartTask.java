/*
 * Runnable that clears the activity's started flag and then, if a window was given, passes the
 * stop to that window along with the activity.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Arrêt de l'activité d'une fenêtre qui se termine : l'activité n'est plus démarrée et les écouteurs de
 * la fenêtre sont prévenus.
 */
final class StartTask implements Runnable
{
	/**
	 * The window is fixed at construction, not read back from the delegate when the task runs.
	 */
	private final WDFenetre fenetre;
	private final ActivityDelegate delegate;

	StartTask(WDFenetre fenetre, ActivityDelegate delegate)
	{
		this.fenetre = fenetre;
		this.delegate = delegate;
	}

	@Override
	public void run()
	{
		delegate.setStarted(false);
		if (fenetre != null)
		{
			fenetre.activity_onStop(delegate.getActivity());
		}
	}
}
