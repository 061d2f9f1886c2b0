package fr.pcsoft.wdjava.framework.util;

import java.util.concurrent.Callable;

/**
 * Tâche qui exécute son traitement principal ({@link #call()}) et, s'il échoue (exception ou manque de mémoire), son
 * traitement de repli ({@link #runFallback()}).
 */
public abstract class FallbackTask<T> implements Callable<T>, Runnable
{
	/** Traitement de repli, exécuté quand {@link #call()} échoue. */
	protected abstract void runFallback();

	@Override
	public void run()
	{
		try
		{
			call();
		}
		catch (Exception | OutOfMemoryError e)
		{
			runFallback();
		}
	}
}
