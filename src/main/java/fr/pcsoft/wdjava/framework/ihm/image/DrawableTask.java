package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.util.RetryingResultTask;

/**
 * Classe parent des tâches en appel des moteurs de création du Drawable (à fortiori de conversion).
 */
public abstract class DrawableTask extends RetryingResultTask<Drawable> {

    /**
     * Tag de trace
     */
    private static final String tag = decodeChars( prepareChars("")); //$NON-NLS-1$

    /**
     * Options definies à l'instance pour un chargement spécifique.
     */
    protected DecodeOptions options = ImageLoader.defaultOptions;

    public DrawableTask() {
        super();
    }


    @Override
    protected void runWithoutRetry() {
        options.sizeKnown = true;
        super.runWithoutRetry();
    }

    /**
     * Fournit la clé associée à la tâche.
     */
    public abstract String getKey();

    /**
     * Execution directe de la tâche.
     *
     * @return le Drawable obtenu, null en cas d'erreur
     */
    public final Drawable executeSync() {
        Drawable drawable = null;
        try {
            run();
            drawable = getResult();
        } catch (Exception e) {
            // Trace de l'erreur
            DebugLog.logError(tag, e);
        }
        return drawable;
    }

    private static char[] prepareChars(String t) {
        char[] tab = t.toCharArray();
        if (tab.length == 1)
            tab[0] ^= 73;
        return tab;
    }

    private static String decodeChars(char[] tab) {
        int i = 0;
        for (int j = tab.length; j > i; i++) {
            char c;
            switch (i % 5) {
                default:
                    c = 'I';
                    break;

                case 0:
                    c = 'd';
                    break;

                case 1:
                    c = 'r';
                    break;

                case 2:
                    c = '\020';
                    break;

                case 3:
                    c = '\007';
                    break;
            }
            tab[i] = (char) (c ^ tab[i]);
        }
        return (new String(tab)).intern();
    }

}
