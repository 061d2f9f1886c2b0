package fr.pcsoft.wdjava.framework.version;

/**
 * Version du framework qui exécute le code généré (ExeInfo de la version du framework) ;
 * à ne pas confondre avec la version de l'application (WDProjet.getVersionApplication).
 */
public final class WDInfoVersion
{
	/** Version de ce framework : celle du projet Maven qui le construit. */
	private static final String NUMERO_VERSION = "1.0";

	private WDInfoVersion()
	{
	}

	public static String getNumeroVersion()
	{
		return NUMERO_VERSION;
	}
}
