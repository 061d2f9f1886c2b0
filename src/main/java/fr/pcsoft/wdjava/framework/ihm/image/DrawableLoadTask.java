package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.framework.compat.ApiCompat;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.log.DebugLog;

/**
 * Classe de tâche asynchrone utilisée pour le chargement d'image.
 * Le chargement est une tâche de fond afin de libérer le thread UI.
 * Le chargement s'effectue dans la méthode background, pour ensuite poster le résultat
 * dans le gestionnaire de posts du thread UI via la méthode onPostExecute.
 */
public abstract class DrawableLoadTask extends AsyncTask<Object, Void, Drawable> {

	private static final String tag = decode( prepare("")); //$NON-NLS-1$
	private DrawableTask task = null;
	private ProgressBar progressBar = null;

	public DrawableLoadTask(DrawableTask task) {
		this.task = task;
	}

	@Override
	protected Drawable doInBackground(Object... params) {
		Drawable drawable = null;
		try {
			if (task == null) {
				return drawable;
			}
			task.run();
			try {
				// Récupération du résultat, l'exception est rattrapée ici pour être tracée.
				drawable = task.getResult();
			} catch (Exception e) {
				// Trace de l'erreur
				DebugLog.logError(tag, e);
			}
		} catch (Exception exception) {
			throw exception;
		}
		return drawable;
	}

    @Override
    protected void onPostExecute(Drawable drawable) {
    	reset();
    }

	/**
	 * Fonction d'ajout de la barre de progression.
	 * To override.
	 * @param pb : barre de progression.
	 */
	protected abstract void addProgressBar(ProgressBar pb);

    /**
     * Lancement de la tâche, avec création éventuelle de la barre de progression
     */
    public final void showProgress(boolean bAnimationGeneree) {
    	if (bAnimationGeneree && progressBar == null) {
			progressBar = new ProgressBackground(this, ActivityHolder.getActivity(), null, android.R.attr.progressBarStyle);
			int padd = WDUnitConverter.scaleDensityPixels(5);
			progressBar.setPadding(padd, padd, padd, padd);
        }
		ApiCompat.getInstance().executeTask(this);
    }

	/**
	 * Suppression immédiate de la barre de progression de son parent.
	 */
	public final void removeProgress() {
		if (progressBar != null && progressBar.getParent() != null) {
			ViewGroup parent = (ViewGroup) progressBar.getParent();
			parent.removeView(progressBar);
		}
		progressBar = null;
	}

	/**
	 * Fonction de mise à jour de barre de progression.
	 * To override.
	 * @param pb : barre de progression.
	 */
	protected abstract void updateProgressBar(ProgressBar pb);

	protected void reset() {
		task = null;
		removeProgress();
	}

    /**
     * Mise à jour de la barre de progression
     */
    public final void refreshProgress() {
    	if (progressBar != null)
    		updateProgressBar(progressBar);
    }
    
    /**
     * Annulation de la tâche.
     */
    public final void cancelTask() {
    	removeProgress();
		cancel(true);
    }

	@Override
	protected void onCancelled() {
		reset();
	}

	@Override
	protected void onPreExecute() {
		attachProgress();
	}

	private final void attachProgress() {
		if (progressBar != null) {
			if (progressBar.getParent() == null) {
				addProgressBar(progressBar);
			}
			updateProgressBar(progressBar);
		}
	}

    /**
     * Fournit la clé associée à la tâche.
     */
	public final String getKey() {
		return task != null ? task.getKey() : null;
	}

	private static String decode(char[] c) {
		int i, min;
		i = 0;
		min = c.length;
		while (min > i) {
			int key;
			switch (i % 5) {
			case 0: {
				key = 50;
				break;
			}
			case 1: {
				key = 1;
				break;
			}
			case 2: {
				key = 80;
				break;
			}
			case 3: {
				key = 36;
				break;
			}
			default: {
				key = 8;
				break;
			}

			}
			c[i] = (char) (key ^ c[i]);
			i++;
		}
		return (new String(c)).intern();
	}

	private static char[] prepare(String s) {
		char[] tab = s.toCharArray();
		if (1 < tab.length) {
			return tab;
		} else {
			tab[0] ^= 8;
		}
		return tab;
	}
}
