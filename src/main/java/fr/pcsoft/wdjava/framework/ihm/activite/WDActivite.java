/*
 * Base Android activity for windows. Every lifecycle, menu, key, intent, configuration, state and
 * result callback is forwarded to the static ActivityCallbacks together with a private Delegate.
 * Through that delegate, ActivityCallbacks decides when the default Activity handling (the super
 * calls) runs. getClasseActivite finds the concrete subclass a window declares as a member class.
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
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Activité qui affiche une fenêtre. Chaque fenêtre générée déclare une classe imbriquée qui en hérite et
 * dont {@link #getFenetre()} retourne la fenêtre ; ouvrir la fenêtre, c'est démarrer cette activité.
 * Les évènements du cycle de vie passent par {@link ActivityCallbacks}.
 */
public abstract class WDActivite extends Activity
{
	/**
	 * One delegate per activity instance, created with it and never replaced.
	 */
	private final ActivityDelegate delegate = new Delegate();
	/**
	 * Written only through the delegate's setStarted.
	 */
	private boolean started = false;

	/**
	 * Retourne la fenêtre affichée par l'activité.
	 */
	protected abstract WDFenetre getFenetre();

	/**
	 * Retourne la classe d'activité que déclare la fenêtre, ou <em>null</em> si elle n'en déclare pas.
	 */
	public static Class<? extends WDActivite> getClasseActivite(WDFenetre fenetre)
	{
		// getDeclaredClasses lists only member classes declared directly in the window's own
		// class, not inherited ones. The first one assignable to WDActivite is returned.
		for (Class<?> classe : fenetre.getClass().getDeclaredClasses())
		{
			if (WDActivite.class.isAssignableFrom(classe))
			{
				return classe.asSubclass(WDActivite.class);
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The activity is registered as the application's Android context before any create
		// handling runs.
		WDAppManager.setCtxAndroid(this);
		ActivityCallbacks.onCreate(delegate, savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		ActivityCallbacks.onStart(delegate);
	}

	@Override
	protected void onResume()
	{
		ActivityCallbacks.onResume(delegate);
	}

	@Override
	protected void onPause()
	{
		ActivityCallbacks.onPause(delegate);
	}

	@Override
	protected void onStop()
	{
		ActivityCallbacks.onStop(delegate);
	}

	@Override
	protected void onDestroy()
	{
		ActivityCallbacks.onDestroy(delegate);
	}

	@Override
	public void finish()
	{
		// finish does not call the superclass directly. The activity really finishes only when
		// something calls the delegate's prepareFinish.
		ActivityCallbacks.onFinish(delegate);
	}

	@Override
	public void onLowMemory()
	{
		ActivityCallbacks.onLowMemory(delegate);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return ActivityCallbacks.onPrepareOptionsMenu(delegate, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return ActivityCallbacks.onOptionsItemSelected(delegate, item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return ActivityCallbacks.onKeyDown(delegate, keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		ActivityCallbacks.onNewIntent(delegate, intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		ActivityCallbacks.onConfigurationChanged(delegate, newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		ActivityCallbacks.onSaveInstanceState(delegate, outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		ActivityCallbacks.onActivityResult(delegate, requestCode, resultCode, data);
	}

	/**
	 * Délégué de l'activité : traitements standard d'Android (méthodes de {@link Activity}).
	 */
	private final class Delegate implements ActivityDelegate
	{
		@Override
		public Activity getActivity()
		{
			// Returns the outer activity instance, which tasks compare with the window's activity
			// and store in ActivityHolder.
			return WDActivite.this;
		}

		@Override
		public WDFenetre getFenetre()
		{
			return WDActivite.this.getFenetre();
		}

		@Override
		public void restoreState(Bundle savedState)
		{
			// Android requires super.onCreate (and the other super lifecycle calls) to run during
			// the matching callback, so ActivityCallbacks must call these methods from within it.
			WDActivite.super.onCreate(savedState);
		}

		@Override
		public void start()
		{
			WDActivite.super.onStart();
		}

		@Override
		public void resume()
		{
			WDActivite.super.onResume();
		}

		@Override
		public void pause()
		{
			WDActivite.super.onPause();
		}

		@Override
		public void stop()
		{
			WDActivite.super.onStop();
		}

		@Override
		public void destroy()
		{
			WDActivite.super.onDestroy();
		}

		@Override
		public void lowMemory()
		{
			WDActivite.super.onLowMemory();
		}

		@Override
		public void prepareFinish()
		{
			WDActivite.super.finish();
		}

		@Override
		public void cleanup()
		{
			// The holder is cleared only if it still holds this activity, so a newer activity
			// already registered there is kept.
			if (ActivityHolder.getActivity() == WDActivite.this)
			{
				ActivityHolder.setActivity(null);
			}
		}

		@Override
		public boolean isKeptAlive()
		{
			// True while the activity is not finishing, for example when it stops because another
			// activity covers it.
			return !isFinishing();
		}

		@Override
		public void setStarted(boolean etat)
		{
			started = etat;
		}

		@Override
		public boolean prepareMenu(Menu menu)
		{
			return WDActivite.super.onPrepareOptionsMenu(menu);
		}

		@Override
		public boolean selectMenuItem(MenuItem item)
		{
			return WDActivite.super.onOptionsItemSelected(item);
		}

		@Override
		public boolean handleKey(int keyCode, KeyEvent event)
		{
			return WDActivite.super.onKeyDown(keyCode, event);
		}

		@Override
		public void setIntent(Intent intent)
		{
			// Calls the activity's own setIntent, not a super override, so the stored intent
			// changes.
			WDActivite.this.setIntent(intent);
		}

		@Override
		public void setConfiguration(Configuration newConfig)
		{
			WDActivite.super.onConfigurationChanged(newConfig);
		}

		@Override
		public void saveState(Bundle outState)
		{
			WDActivite.super.onSaveInstanceState(outState);
		}

		@Override
		public void handleResult(int requestCode, int resultCode, Intent data)
		{
			WDActivite.super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
