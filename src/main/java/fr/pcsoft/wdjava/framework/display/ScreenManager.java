/*
 * Applies window settings to an Android activity through a lazily created shared instance.
 */
package fr.pcsoft.wdjava.framework.display;

import android.app.Activity;

/**
 * Réglages des fenêtres Android à l'écran.
 */
public class ScreenManager
{
	private static ScreenManager instance = null;

	private ScreenManager()
	{
	}

	public static synchronized ScreenManager getInstance()
	{
		if (instance == null)
		{
			instance = new ScreenManager();
		}
		return instance;
	}

	/**
	 * Règle une fenêtre non maximisée : indique si un appui hors de la fenêtre la ferme.
	 */
	public void configureWindow(Activity activity, boolean closeOnTouchOutside)
	{
		// When true, a touch outside the window finishes the activity; when false, such touches
		// leave it open.
		activity.setFinishOnTouchOutside(closeOnTouchOutside);
	}
}
