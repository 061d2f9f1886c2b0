/*
 * Gathers Android calls that vary with the API level behind one lazily created shared instance.
 * The bitmap option setters and parallel task launch below apply their settings directly.
 */
package fr.pcsoft.wdjava.framework.compat;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import fr.pcsoft.wdjava.framework.exception.UnsupportedFeatureException;

/**
 * Accès aux fonctionnalités Android qui dépendent du niveau d'API.
 * Sur les niveaux supportés par l'application (API 14 et plus), toutes sont disponibles.
 */
public class ApiCompat
{
	private static ApiCompat instance = null;

	protected ApiCompat()
	{
	}

	public static synchronized ApiCompat getInstance()
	{
		if (instance == null)
		{
			// The instance is created on first use, and the synchronized accessor keeps concurrent
			// first calls from creating two.
			instance = new ApiCompat();
		}
		return instance;
	}

	/** Demande un bitmap décodé modifiable (ou non). */
	public void configureBitmapOptions(BitmapFactory.Options options, boolean mutable) throws UnsupportedFeatureException
	{
		// With inMutable true, BitmapFactory returns a bitmap whose pixels can be changed after
		// decoding.
		options.inMutable = mutable;
	}

	/** Demande un bitmap décodé modifiable (ou non). */
	public void setMutable(BitmapFactory.Options options, boolean mutable) throws UnsupportedFeatureException
	{
		options.inMutable = mutable;
	}

	/** Lance la tâche sur le pool de threads, en parallèle des autres tâches. */
	public void executeTask(AsyncTask<Object, ?, ?> task)
	{
		// The thread pool executor lets several tasks run at once instead of being queued one
		// after another.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
