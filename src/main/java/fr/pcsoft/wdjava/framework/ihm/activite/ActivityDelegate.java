/*
 * Gives ActivityCallbacks its only access to one activity: the activity and the window it shows,
 * plus one method per lifecycle event. Each event method runs the default handling of the Activity
 * superclass. WDActivite's private Delegate implements it, and the Finish, Resume, Start and
 * WindowRestore tasks read the activity and window through it.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Accès d'{@link ActivityCallbacks} à l'activité d'une fenêtre : l'activité, sa fenêtre, et le traitement
 * standard d'Android de chaque évènement du cycle de vie (appel à la méthode de {@link Activity}).
 */
public interface ActivityDelegate
{
	Activity getActivity();

	WDFenetre getFenetre();

	/** Création : traitement standard de onCreate. */
	void restoreState(Bundle savedState);

	void start();

	void resume();

	void pause();

	void stop();

	void destroy();

	void lowMemory();

	/** Traitement standard de finish : l'activité se termine. */
	void prepareFinish();

	/** Libère ce que l'activité détruite retient encore. */
	void cleanup();

	/** Indique si l'activité arrêtée reste vivante (elle n'est pas en train de se terminer). */
	boolean isKeptAlive();

	/**
	 * Only the false value is passed in the shown code, by StartTask when the activity stops.
	 */
	void setStarted(boolean started);

	/**
	 * Returns the superclass result, which the activity then returns to Android as its own answer.
	 */
	boolean prepareMenu(Menu menu);

	boolean selectMenuItem(MenuItem item);

	boolean handleKey(int keyCode, KeyEvent event);

	/**
	 * Replaces the activity's intent, so later calls to getIntent return the new one.
	 */
	void setIntent(Intent intent);

	void setConfiguration(Configuration newConfig);

	void saveState(Bundle outState);

	void handleResult(int requestCode, int resultCode, Intent data);
}
