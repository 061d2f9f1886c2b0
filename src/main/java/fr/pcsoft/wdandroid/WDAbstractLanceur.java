/*
 * Launch activity that starts the project and then closes itself. In onCreate it registers itself
 * as the Android context, calls the subclass's init() and then run(), and finally calls finish().
 * These steps run once, in that order, on the activity's creation.
 */
package fr.pcsoft.wdandroid;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Activité de lancement de l'application (déclarée MAIN/LAUNCHER dans le manifeste). Le projet généré en
 * déclare une sous-classe : {@link #init()} initialise le projet, puis {@link #run()} le lance, ce qui
 * démarre l'activité de la première fenêtre. L'activité de lancement se termine ensuite.
 */
public abstract class WDAbstractLanceur extends Activity implements Runnable
{
	public WDAbstractLanceur()
	{
		super();
	}

	/**
	 * Initialisation du projet.
	 */
	public abstract void init();

	/**
	 * Lancement du projet.
	 */
	@Override
	public abstract void run();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The context is registered before init() and run() so that project code called from them
		// can already reach it.
		WDAppManager.setCtxAndroid(this);
		init();
		run();
		// Only the launcher activity finishes here; anything started by run() keeps running.
		finish();
	}
}
