/*
 * Reads a named property from either Android's system properties or the JVM's, as chosen by
 * PropType.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.log.DebugLog;

/**
 * Lecture des propriétés de la plateforme.
 */
public class WDPropManager
{
	/**
	 * Origine d'une propriété.
	 */
	public enum PropType
	{
		/** Propriétés du système Android (build.prop), lues par android.os.SystemProperties. */
		BUILD,
		/** Propriétés de la machine virtuelle Java (System.getProperty). */
		SYSTEM
	}

	/**
	 * Retourne la valeur d'une propriété, ou <em>null</em> si elle n'est pas définie.
	 */
	public static String getValeurString(PropType type, String nom)
	{
		// The ordinal goes through PropTypeMap.ordinalMap: 1 reads the Android system property, 2
		// reads the JVM property, and any other value gives null.
		switch (PropTypeMap.ordinalMap[type.ordinal()])
		{
			case 1 :
				return getProprieteSysteme(nom);
			case 2 :
				return System.getProperty(nom);
			default :
				return null;
		}
	}

	private static String getProprieteSysteme(String nom)
	{
		try
		{
			// Reached by reflection because android.os.SystemProperties is not public API. Any
			// failure is logged and reported as null, the same as an empty value.
			String valeur = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, nom);
			return (valeur == null || valeur.length() == 0) ? null : valeur;
		}
		catch (Exception e)
		{
			DebugLog.logException(nom, e);
			return null;
		}
	}
}
