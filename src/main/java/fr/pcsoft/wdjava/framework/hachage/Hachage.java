/*
 * Computes hash codes for associative-array keys, with one overload per key type; the WDObjet
 * overload picks an overload from the array's key type. Only string hashing reacts to the
 * comparison options and ignoreCase, while numbers and booleans ignore both flags.
 */
package fr.pcsoft.wdjava.framework.hachage;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

/**
 * Calcul des valeurs de hachage des clés de tableau associatif.
 * Deux clés égales pour la comparaison du tableau (voir {@link ByteUtils#comparer}) ont la même valeur.
 */
public final class Hachage
{
	private Hachage()
	{
	}

	/** Hachage d'un entier sur 8 octets. */
	public static int calculer(long valeur, boolean ignoreCase)
	{
		return Long.hashCode(valeur);
	}

	/** Hachage d'un entier. */
	public static int calculer(int valeur, boolean ignoreCase)
	{
		return valeur;
	}

	/** Hachage d'un booléen. */
	public static int calculer(boolean valeur, boolean ignoreCase)
	{
		return Boolean.hashCode(valeur);
	}

	/** Hachage d'un réel. */
	public static int calculer(double valeur, boolean ignoreCase)
	{
		return Double.hashCode(valeur);
	}

	/**
	 * Hachage d'une chaîne. Avec des options de comparaison ou <code>ignoreCase</code>, la chaîne est hachée sans accents
	 * et en minuscules.
	 */
	public static int calculer(String valeur, int options, boolean ignoreCase)
	{
		if (options != 0 || ignoreCase)
		{
			// Normalizing and lowering the string before hashing makes keys that compare equal
			// under these options hash alike, for example ABC and abc.
			valeur = ByteUtils.normalize(valeur).toLowerCase();
		}
		return valeur.hashCode();
	}

	/** Hachage d'une clé convertie dans le type des clés du tableau (<code>typeCle</code>). */
	public static int calculer(WDObjet cle, int options, boolean ignoreCase, int typeCle)
	{
		switch (typeCle)
		{
			case 9 :
				return calculer(cle.getLong(), ignoreCase);
			case 8 :
				return calculer(cle.getInt(), ignoreCase);
			case 1 :
				return calculer(cle.getBoolean(), ignoreCase);
			case 12 :
				return calculer(cle.getDouble(), ignoreCase);
			case 16 :
			case 19 :
			case 21 :
			case 22 :
			case 23 :
			case 28 :
				return calculer(cle.getString(), options, ignoreCase);
			// Key types not listed are hashed as strings with the options dropped, so only
			// ignoreCase can change their hash.
			default :
				return calculer(cle.getString(), 0, ignoreCase);
		}
	}
}
