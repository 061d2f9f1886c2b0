/*
 * Runnable that tells a window its activity is finishing, then closes the window if it is still
 * open. It does nothing when the delegate has no window.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Fin de l'activité d'une fenêtre : les écouteurs de la fenêtre sont prévenus, et la fenêtre encore
 * ouverte (activité terminée par le système ou par la touche Retour) est fermée.
 */
final class FinishTask implements Runnable
{
	private final ActivityDelegate delegate;

	FinishTask(ActivityDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void run()
	{
		WDFenetre fenetre = delegate.getFenetre();
		if (fenetre == null)
		{
			return;
		}
		fenetre.activity_onFinish(delegate.getActivity());
		// The window is closed only while it is still bound to this same activity, so a window
		// already moved to another activity stays open.
		if (fenetre.estOuverte() && fenetre.getActivite() == delegate.getActivity())
		{
			fenetre.ferme(true, false, null);
		}
	}
}
