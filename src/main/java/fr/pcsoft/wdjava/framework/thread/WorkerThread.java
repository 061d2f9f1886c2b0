package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.context.ContextRegistry;

/**
 * Thread d'exécution de code WLangage hors du thread principal. Il a ses propres contextes
 * (voir {@link fr.pcsoft.wdjava.framework.projet.WDAppelContexte}) et sa propre session de données,
 * et connaît le thread de travail qui l'a créé.
 */
public class WorkerThread extends Thread
{
	private final WorkerThread parentThread;
	private final ContextRegistry ctxManager = new ContextRegistry();
	private Object session = null;

	public WorkerThread(Runnable traitement)
	{
		super(traitement);
		Thread courant = Thread.currentThread();
		parentThread = (courant instanceof WorkerThread) ? (WorkerThread) courant : null;
	}

	/**
	 * Retourne le thread de travail qui a créé celui-ci, ou <em>null</em> s'il a été créé par un autre thread.
	 */
	public final WorkerThread getParentThread()
	{
		return parentThread;
	}

	/**
	 * Retourne le gestionnaire de contextes du thread.
	 */
	public final ContextRegistry getCtxManager()
	{
		return ctxManager;
	}

	/**
	 * Retourne la session de données du thread, ou <em>null</em> si elle n'a pas encore été créée.
	 */
	public final Object getSession()
	{
		return session;
	}

	public final void setSession(Object session)
	{
		this.session = session;
	}

	@Override
	public void run()
	{
		try
		{
			super.run();
		}
		finally
		{
			ctxManager.releaseAll();
		}
	}
}
