/*
 * Base class for timers that store an id and an optional owning window. runCallback runs the
 * procedure only while that window is absent or open, and publishes the id in
 * TimerRegistry.activeTimerId during the call. A closed window cancels the timer instead.
 */
package fr.pcsoft.wdjava.framework.timer;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.FocusRequestError;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WindowTargetError;
import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

public abstract class TimerTask {
	protected int               taskId = 0;
	protected FenetreBase    window;

	public TimerTask( int id, int delay, WDCallback proc, FenetreBase window ) {
		super();
		taskId = id;
		this.window = window;
	}

	public abstract void stop();

	public abstract void start();

	protected void runCallback( WDCallback proc) {
		try {
			// A null window counts as open, so timers with no window always run.
			if ( ! (window != null && !window.estOuverte())) {
				TimerRegistry.activeTimerId = taskId;
				try {
					// The procedure is called with no arguments, and the exceptions below are
					// handled so that a failing callback does not end the timer.
					proc.executerProcedureCallback(new WDObjet[0],1);
				} catch (WindowTargetError e) {
				} catch (FocusRequestError e) {
					e.clearTarget();
				} catch (Exception e) {
					WDErreurManager.throwMessage(e.getMessage());
				} finally {
					// Resets to -1 even when the callback throws, so getActiveId never reports a
					// timer that has finished.
					TimerRegistry.activeTimerId = -1;
				}
			} else {
				// Fenêtre fermée : le timer est supprimé
				TimerRegistry.cancel( taskId);
			}
		} catch (WindowTargetError e) {
            throw e;
		}
	}

	public void detachWindow() {
		window = null;
	}

	public int getTaskId() {
		return taskId;
	}
}
