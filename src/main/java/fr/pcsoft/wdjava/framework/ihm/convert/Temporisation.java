package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdandroid.looper.MessagePump;
import fr.pcsoft.wdjava.framework.exception.WindowTargetError;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.thread.WorkerThread;

/**
 * Gestion de la temporisation.
 *
 */
public class Temporisation {
	public static boolean ms_bTemporisationActive = true;

	/**
	 * Temporisation par defaut (1 ms).
	 */
	public static final void temporiseDefault() throws InterruptedException {
		temporise(-1);
	}

	/**
	 * Effectue la temporisation passee en parametre.
	 * <p>
	 * Hors d'un thread de travail, les messages continuent d'etre traites pendant l'attente.
	 * </p>
	 *
	 * @param _temporisation
	 *            Temporisation en .01 sec, -1 pour la temporisation par defaut.
	 */
	public static final void temporise(int _temporisation) throws InterruptedException {
		if (!ms_bTemporisationActive)
			return;

		if (_temporisation == 0)
			return;

		final int tpsEnMS = _temporisation == -1 ? 1 : Math.abs(_temporisation * 10);
		Thread courant = Thread.currentThread();
		if (courant instanceof WorkerThread) {
			try {
				Thread.sleep(tpsEnMS);
			}
			catch (InterruptedException e) {
				// Interruption ignoree
			}
		}
		else {
			ThemedWindow fenetreCourante = WDAppelContexte.getContexte().getFenetreEnCours();
			MessagePump.dispatchMessages(tpsEnMS, MessagePump.nextMessageId(), 0, null);
			if (fenetreCourante != null && !fenetreCourante.estOuverte())
				throw new WindowTargetError(WDAppelContexte.getContexte().getObjetEnCours());
		}
	}
}
