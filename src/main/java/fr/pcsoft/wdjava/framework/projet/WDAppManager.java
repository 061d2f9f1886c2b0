/*
 * Holds the single process-wide Android context, set by setCtxAndroid, from which every other
 * method draws resources, the content resolver, directories and the launch intent. Each of them
 * throws NullPointerException if called before the context is set.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.io.File;
import java.io.IOException;

/**
 * Contexte Android de l'application en cours d'exécution.
 */
public final class WDAppManager
{
	private static Context ctxAndroid = null;

	private WDAppManager()
	{
	}

	/**
	 * Mémorise le contexte de l'application ; appelé par les activités au démarrage.
	 */
	public static void setCtxAndroid(Context ctx)
	{
		// The application context is preferred, so the stored context is never an activity that
		// may finish; a context with no application context is kept as given.
		ctxAndroid = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	/**
	 * Retourne le contexte de l'application.
	 */
	public static Context getCtxAndroid()
	{
		return ctxAndroid;
	}

	public static Resources getRessources()
	{
		return ctxAndroid.getResources();
	}

	public static ContentResolver getResolver()
	{
		return ctxAndroid.getContentResolver();
	}

	/**
	 * Retourne le répertoire des bases de données de l'application (répertoire des données), créé si besoin.
	 */
	public static File getRepertoireBDD()
	{
		File repertoire = new File(ctxAndroid.getApplicationInfo().dataDir, "databases");
		// mkdirs does nothing when the directory already exists.
		repertoire.mkdirs();
		return repertoire;
	}

	/**
	 * Retourne le répertoire privé des fichiers de l'application.
	 */
	public static File getRepertoireFichiersApplication()
	{
		return ctxAndroid.getFilesDir();
	}

	/**
	 * Indique si le fichier se trouve dans le répertoire privé de l'application, donc n'est pas lisible
	 * par les autres applications.
	 */
	public static boolean isFichierApplication(File fichier)
	{
		try
		{
			// Both paths are canonical, so links and ".." are resolved before comparing. The
			// trailing separator stops a sibling such as "/data/app2" from matching "/data/app".
			String repertoirePrive = new File(ctxAndroid.getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
			return fichier.getCanonicalPath().startsWith(repertoirePrive);
		}
		catch (IOException e)
		{
			// A path that cannot be resolved is treated as outside the private directory.
			return false;
		}
	}

	/**
	 * L'application s'exécute comme une application, pas comme un widget.
	 */
	public static boolean isModeWidget()
	{
		return false;
	}

	/**
	 * Indique si l'application a été lancée au démarrage de l'appareil : elle ne déclare pas de lancement
	 * au démarrage, elle n'est lancée que par son activité de lancement.
	 */
	public static boolean isLancementAuDemarrage()
	{
		return false;
	}

	/**
	 * Relance l'application depuis son activité de lancement, dans une nouvelle tâche.
	 */
	public static void restartApplication()
	{
		Intent intent = ctxAndroid.getPackageManager().getLaunchIntentForPackage(ctxAndroid.getPackageName());
		if (intent != null)
		{
			// NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
			// removes the task's existing activities, so the application starts afresh.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			ctxAndroid.startActivity(intent);
		}
	}
}
