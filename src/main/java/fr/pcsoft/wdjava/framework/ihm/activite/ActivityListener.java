/*
 * Callbacks for a window's listeners, one per lifecycle step of the activity showing the window.
 * Each callback receives that activity, plus the bundle, intent or menu item the step carries.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Écouteur du cycle de vie de l'activité d'une fenêtre.
 */
public interface ActivityListener
{
	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	/** L'activité se termine (appel de finish). */
	void onFinish(Activity activity);

	void onLowMemory(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onConfigurationChanged(Activity activity);

	/**
	 * outState is the bundle the activity fills for a later re-creation.
	 */
	void onSaveInstanceState(Activity activity, Bundle outState);

	/** Une option du menu de l'activité a été choisie. */
	void onSelectOption(Activity activity, MenuItem item);
}
