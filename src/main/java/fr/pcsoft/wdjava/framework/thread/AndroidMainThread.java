package fr.pcsoft.wdjava.framework.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Accès au thread principal (thread de l'interface) de l'application.
 */
public final class AndroidMainThread
{
	private static Handler handler = null;

	private AndroidMainThread()
	{
	}

	/**
	 * Indique si le thread courant est le thread principal.
	 */
	public static boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Retourne un handler qui exécute ses messages sur le thread principal.
	 */
	public static synchronized Handler getHandler()
	{
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}
}
