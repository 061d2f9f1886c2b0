package fr.pcsoft.wdjava.api.WDVM;

import java.io.File;
import java.util.Locale;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Fonctions WLangage de manipulation des chaînes.
 */
public class WDAPIChaine
{
	/** Rang de ExtraitChaine : premier élément, la position est mémorisée (premierRang). */
	private static final int PREMIER_RANG = Integer.MIN_VALUE;

	/** Rang de ExtraitChaine : élément qui suit le dernier extrait (rangSuivant). */
	private static final int RANG_SUIVANT = Integer.MIN_VALUE + 1;

	/** Caractère EOT, renvoyé par ExtraitChaine au-delà du dernier élément. */
	private static final String EOT = "\u0004";

	/** Parcours premierRang/rangSuivant en cours, par thread : chaîne parcourue et début de l'élément suivant (-1 : fin). */
	private static final ThreadLocal<Object[]> ms_parcoursExtrait = new ThreadLocal<Object[]>();

	/**
	 * Caract : chaîne d'un caractère.
	 * @param p_nCode code du caractère
	 */
	public static WDChaine caract(int p_nCode)
	{
		return new WDChaine(String.valueOf((char) p_nCode));
	}

	/**
	 * ChaîneConstruit : remplace %1, %2... par les paramètres ; %% donne %.
	 * @param p_sFormat chaîne contenant les marques %n
	 * @param p_tabParam valeurs de %1, %2...
	 */
	public static WDChaine chaineConstruit(WDObjet p_sFormat, String[] p_tabParam)
	{
		String format = p_sFormat.getString();
		StringBuilder resultat = new StringBuilder(format.length());
		int i = 0;
		while (i < format.length())
		{
			char c = format.charAt(i);
			if (c == '%' && i + 1 < format.length() && format.charAt(i + 1) == '%')
			{
				resultat.append('%');
				i += 2;
				continue;
			}
			int fin = i + 1;
			while (c == '%' && fin < format.length() && Character.isDigit(format.charAt(fin)))
			{
				fin++;
			}
			if (fin > i + 1)
			{
				int numero = Integer.parseInt(format.substring(i + 1, fin));
				if (numero >= 1 && numero <= p_tabParam.length)
				{
					resultat.append(p_tabParam[numero - 1]);
					i = fin;
					continue;
				}
			}
			resultat.append(c);
			i++;
		}
		return new WDChaine(resultat.toString());
	}

	/**
	 * ChaîneOccurrence : nombre d'occurrences (sans recouvrement, casse respectée) d'une chaîne.
	 */
	public static WDEntier chaineOccurrence(WDObjet p_sChaine, WDObjet p_sRecherche)
	{
		String chaine = p_sChaine.getString();
		String recherche = p_sRecherche.getString();
		int nb = 0;
		if (!recherche.isEmpty())
		{
			for (int pos = chaine.indexOf(recherche); pos >= 0; pos = chaine.indexOf(recherche, pos + recherche.length()))
			{
				nb++;
			}
		}
		return new WDEntier(nb);
	}

	/**
	 * CompleteRep : ajoute le séparateur de répertoire à la fin du chemin s'il n'y est pas (un chemin vide reste vide).
	 */
	public static WDChaine completeRep(String p_sChemin)
	{
		if (p_sChemin.isEmpty() || p_sChemin.endsWith("/") || p_sChemin.endsWith("\\"))
		{
			return new WDChaine(p_sChemin);
		}
		return new WDChaine(p_sChemin + File.separator);
	}

	/**
	 * ExtraitChaine : élément d'une chaîne découpée par un séparateur.
	 * @param p_nRang rang de l'élément (1 pour le premier), ou premierRang (Integer.MIN_VALUE) / rangSuivant (Integer.MIN_VALUE + 1)
	 * @return l'élément, ou EOT (caractère 4) si le rang dépasse le nombre d'éléments
	 */
	public static WDChaine extraitChaine(WDObjet p_sChaine, int p_nRang, WDObjet p_sSeparateur)
	{
		String chaine = p_sChaine.getString();
		String separateur = p_sSeparateur.getString();
		int debut;
		if (p_nRang == PREMIER_RANG || p_nRang == RANG_SUIVANT)
		{
			Object[] parcours = ms_parcoursExtrait.get();
			debut = (p_nRang == RANG_SUIVANT && parcours != null && chaine.equals(parcours[0])) ? (Integer) parcours[1] : 0;
			if (debut < 0)
			{
				return new WDChaine(EOT);
			}
			int fin = separateur.isEmpty() ? -1 : chaine.indexOf(separateur, debut);
			ms_parcoursExtrait.set(new Object[] { chaine, fin < 0 ? -1 : fin + separateur.length() });
			return new WDChaine(chaine.substring(debut, fin < 0 ? chaine.length() : fin));
		}
		if (p_nRang < 1)
		{
			return new WDChaine(EOT);
		}
		debut = 0;
		for (int rang = 1; rang < p_nRang; rang++)
		{
			int fin = separateur.isEmpty() ? -1 : chaine.indexOf(separateur, debut);
			if (fin < 0)
			{
				return new WDChaine(EOT);
			}
			debut = fin + separateur.length();
		}
		int fin = separateur.isEmpty() ? -1 : chaine.indexOf(separateur, debut);
		return new WDChaine(chaine.substring(debut, fin < 0 ? chaine.length() : fin));
	}

	/**
	 * Gauche : les premiers caractères d'une chaîne (toute la chaîne si elle est plus courte).
	 */
	public static WDChaine gauche(WDObjet p_sChaine, int p_nTaille)
	{
		String chaine = p_sChaine.getString();
		return new WDChaine(chaine.substring(0, Math.max(0, Math.min(p_nTaille, chaine.length()))));
	}

	/**
	 * Majuscule : la chaîne en majuscules.
	 */
	public static WDChaine majuscule(WDObjet p_sChaine)
	{
		return new WDChaine(p_sChaine.getString().toUpperCase(Locale.ROOT));
	}

	/**
	 * Remplace : remplace toutes les occurrences (casse respectée) d'une chaîne par une autre.
	 */
	public static WDChaine remplace(WDObjet p_sChaine, WDObjet p_sRecherche, WDObjet p_sRemplacement)
	{
		String chaine = p_sChaine.getString();
		String recherche = p_sRecherche.getString();
		return new WDChaine(recherche.isEmpty() ? chaine : chaine.replace(recherche, p_sRemplacement.getString()));
	}

	/**
	 * SansEspace : la chaîne sans les espaces, tabulations et retours à la ligne du début et de la fin.
	 */
	public static WDChaine sansEspace(WDObjet p_sChaine)
	{
		String chaine = p_sChaine.getString();
		int debut = 0;
		int fin = chaine.length();
		while (debut < fin && " \t\r\n".indexOf(chaine.charAt(debut)) >= 0)
		{
			debut++;
		}
		while (fin > debut && " \t\r\n".indexOf(chaine.charAt(fin - 1)) >= 0)
		{
			fin--;
		}
		return new WDChaine(chaine.substring(debut, fin));
	}

	/**
	 * Taille : nombre de caractères de la chaîne.
	 */
	public static WDEntier taille(WDObjet p_sChaine)
	{
		return new WDEntier(p_sChaine.getString().length());
	}

	/**
	 * Val : le nombre qui commence la chaîne (0 s'il n'y en a pas) ; entier, entier 8 ou réel selon sa forme.
	 */
	public static WDObjet val(WDObjet p_sChaine)
	{
		return WDChaine.parserNombre(p_sChaine.getString());
	}
}
