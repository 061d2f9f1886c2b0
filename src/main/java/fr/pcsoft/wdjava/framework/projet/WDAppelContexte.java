/*
 * Picks the context registry for the calling thread: a WorkerThread carries its own, and every
 * other thread uses the single static one. All lookups and creations go through this choice, so a
 * context created on one worker is not seen by another.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.context.Releasable;
import fr.pcsoft.wdjava.framework.thread.WorkerThread;

/**
 * Accès aux contextes d'exécution du thread courant. Chaque thread de travail ({@link WorkerThread})
 * a son gestionnaire de contextes ; les autres threads partagent celui du thread principal.
 */
public final class WDAppelContexte
{
	/**
	 * Created once with the class and shared by the main thread and by every thread that is not a
	 * WorkerThread.
	 */
	private static final ContextRegistry ctxManagerThreadPrincipal = new ContextRegistry();

	private WDAppelContexte()
	{
	}

	/**
	 * Retourne le gestionnaire de contextes du thread principal.
	 */
	public static ContextRegistry getCtxManagerThreadPrincipal()
	{
		return ctxManagerThreadPrincipal;
	}

	private static ContextRegistry getCtxManager()
	{
		Thread thread = Thread.currentThread();
		if (thread instanceof WorkerThread)
		{
			return ((WorkerThread) thread).getCtxManager();
		}
		return ctxManagerThreadPrincipal;
	}

	/**
	 * Retourne le contexte d'exécution (pile des pcodes) du thread courant, créé au premier appel.
	 */
	public static WDContexte getContexte()
	{
		// Uses the same per-thread lookup, so only a WorkerThread gets a pcode stack of its own.
		return getOrCreateContexte(WDContexte.class);
	}

	/**
	 * Retourne le contexte de la classe demandée pour le thread courant, ou <em>null</em> s'il n'a pas été créé.
	 */
	public static <T extends Releasable> T getContexte(Class<T> classe)
	{
		return getCtxManager().get(classe);
	}

	/**
	 * Retourne le contexte de la classe demandée pour le thread courant, en le créant au premier appel.
	 */
	public static <T extends Releasable> T getOrCreateContexte(Class<T> classe)
	{
		return getCtxManager().getOrCreate(classe);
	}
}
