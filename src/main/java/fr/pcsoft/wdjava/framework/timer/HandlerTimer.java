/*
 * Repeats a WDCallback on an Android Handler, reposting itself after each run while the running
 * flag stays set. Once stopped, its next run drops its references instead of posting again.
 */
package fr.pcsoft.wdjava.framework.timer;

import android.os.Handler;

import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

public class HandlerTimer extends TimerTask implements Runnable {
	private int               m_delay    = 0;
	private boolean           running      = false;
	private WDCallback        callback        = null;
	private Handler        handler      = null;

	@Override
	public void stop() {
		running = false;
	}

	@Override
	public void start() {
		running = true;
		// Handler() binds to the calling thread's Looper, so start must run on a thread that has
		// one, such as the UI thread.
		handler = new Handler();
		handler.postDelayed( this, m_delay);
	}

	public HandlerTimer(int id, int delay, WDCallback proc, FenetreBase window) {
		super(id, delay, proc, window);
		// Délai en centièmes de seconde, converti en millisecondes
		m_delay = delay * 10;
		callback = proc;
	}

	// Action périodique
	@Override
	public void run() {
		if (running && handler != null) {
			runCallback( callback);
		}
		// The flag is checked again because the callback can stop this timer, for example through
		// TimerRegistry.cancel when its window has closed.
		if (running && handler != null) {
			handler.postDelayed( this, m_delay);
		} else {
			window = null;
			handler = null;
		}
	}
}
