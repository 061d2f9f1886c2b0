package fr.pcsoft.wdjava.framework.projet;

import android.os.Build;

/**
 * Constantes d'exécution du projet.
 */
public interface ProjectConstants
{
	/** Version d'Android de l'appareil (par exemple "4.0.3"). */
	String OS_VERSION = Build.VERSION.RELEASE;
}
