/*
 * Gives a lazily created single instance that reports the native library directory of the running
 * Android application.
 */
package fr.pcsoft.wdjava.framework.app;

import fr.pcsoft.wdjava.framework.exception.WDPathException;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Informations sur l'installation de l'application.
 */
public class AppInfo
{
	private static AppInfo instance = null;

	private AppInfo()
	{
	}

	public static synchronized AppInfo getInstance()
	{
		if (instance == null)
		{
			instance = new AppInfo();
		}
		return instance;
	}

	/** Répertoire des bibliothèques natives de l'application. */
	public String getLibDirectory() throws WDPathException
	{
		// The path comes from the Android context's ApplicationInfo, so it is only available once
		// WDAppManager holds a context.
		return WDAppManager.getCtxAndroid().getApplicationInfo().nativeLibraryDir;
	}
}
