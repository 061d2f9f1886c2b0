/*
 * Supplies WLangage date and time functions: the current date and time, the signed duration
 * between two date-times, and formatting of a date or a time. The two formatting functions share
 * one scan. longueurSuite measures each run of identical format characters, the run's letter picks
 * a field, and the run's length picks padded or unpadded output. Unknown runs are copied whole.
 * Fields are read as fixed-width digit slices by partie, which accepts strings shorter than
 * expected.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Fonctions WLangage sur les dates et les heures.
 */
public class WDAPIDate
{
	/**
	 * DateSys : la date du jour.
	 */
	public static WDDate dateSys()
	{
		return new WDDate();
	}

	/**
	 * HeureSys : l'heure courante.
	 */
	public static WDHeure heureSys()
	{
		return new WDHeure();
	}

	/**
	 * DateHeureDifference : durée de la première à la seconde date-heure, négative si la seconde est avant la première.
	 */
	public static WDDuree dateHeureDifference(WDObjet p_dhDebut, WDObjet p_dhFin)
	{
		WDDateHeure debut = new WDDateHeure(p_dhDebut.getDateHeure());
		WDDateHeure fin = new WDDateHeure(p_dhFin.getDateHeure());
		// Both sides are first converted to WDDateHeure so they are measured by the same
		// millisecond count. The result is end minus start, so an end before the start gives a
		// negative duration.
		return new WDDuree(fin.getNbMillisecondesDepuisOrigine() - debut.getNbMillisecondesDepuisOrigine());
	}

	/**
	 * DateVersChaine : date mise au format donné (AAAA/YYYY, AA/YY, MM, M, JJ/DD, J/D ; les autres caractères sont recopiés).
	 * Une date vide donne une chaîne vide.
	 */
	public static WDChaine dateVersChaine(WDObjet p_date, String p_sFormat)
	{
		String date = p_date.getDate();
		if (date.isEmpty())
		{
			return new WDChaine("");
		}
		// The date string is read as eight digits: positions 0 to 3 give the year, 4 to 5 the
		// month and 6 to 7 the day.
		int annee = partie(date, 0, 4);
		int mois = partie(date, 4, 6);
		int jour = partie(date, 6, 8);
		StringBuilder resultat = new StringBuilder();
		int i = 0;
		while (i < p_sFormat.length())
		{
			char c = p_sFormat.charAt(i);
			int n = longueurSuite(p_sFormat, i);
			switch (c)
			{
				case 'A':
				case 'Y':
					// Three or more year letters print four digits. One or two letters print the
					// year modulo 100 padded to two digits, so a year ending in 5 prints as 05
					// under AA.
					resultat.append(n >= 3 ? completer(annee, 4) : completer(annee % 100, 2));
					break;
				case 'M':
					resultat.append(n >= 2 ? completer(mois, 2) : Integer.toString(mois));
					break;
				case 'J':
				case 'D':
					resultat.append(n >= 2 ? completer(jour, 2) : Integer.toString(jour));
					break;
				default:
					// Any other run is copied as one block, and i advances past the whole run, so
					// the run is never rescanned character by character.
					resultat.append(p_sFormat, i, i + n);
			}
			i += n;
		}
		return new WDChaine(resultat.toString());
	}

	/**
	 * HeureVersChaine : heure mise au format donné (HH, H, MM, SS, CC ; les autres caractères sont recopiés).
	 */
	public static WDChaine heureVersChaine(WDObjet p_heure, String p_sFormat)
	{
		String heure = p_heure.getHeure();
		// The time string is read as HHMMSSmmm. The last slice holds milliseconds, and dividing by
		// 10 turns them into hundredths for CC, so 987 ms gives 98.
		int[] valeurs = { partie(heure, 0, 2), partie(heure, 2, 4), partie(heure, 4, 6), partie(heure, 6, 9) / 10 };
		StringBuilder resultat = new StringBuilder();
		int i = 0;
		while (i < p_sFormat.length())
		{
			char c = p_sFormat.charAt(i);
			int n = longueurSuite(p_sFormat, i);
			// The letter's position in "HMSC" indexes valeurs directly, so M always means minutes
			// here, unlike in dateVersChaine where M means the month.
			int indice = "HMSC".indexOf(c);
			if (indice < 0)
			{
				resultat.append(p_sFormat, i, i + n);
			}
			else
			{
				// Two or more letters pad to two digits, one letter prints without padding, so 7
				// hours gives 07 under HH and 7 under H.
				resultat.append(n >= 2 ? completer(valeurs[indice], 2) : Integer.toString(valeurs[indice]));
			}
			i += n;
		}
		return new WDChaine(resultat.toString());
	}

	/** Nombre de caractères identiques à partir de la position. */
	private static int longueurSuite(String format, int debut)
	{
		// Starting at debut + 1 guarantees a run length of at least 1, so the callers' loops
		// always move forward.
		int fin = debut + 1;
		while (fin < format.length() && format.charAt(fin) == format.charAt(debut))
		{
			fin++;
		}
		return fin - debut;
	}

	/** Nombre lu dans une partie de la chaîne ("AAAAMMJJ", "HHMMSSmmm"), 0 si elle est absente. */
	private static int partie(String chiffres, int debut, int fin)
	{
		// A slice that starts past the end reads as 0, and a slice cut short reads only the digits
		// present. A six-digit time therefore yields 0 milliseconds. Integer.parseInt throws
		// NumberFormatException if the slice holds a non-digit.
		if (debut >= chiffres.length())
		{
			return 0;
		}
		return Integer.parseInt(chiffres.substring(debut, Math.min(fin, chiffres.length())));
	}

	/**
	 * Left-pads the decimal value with zeros up to taille. Longer values are kept whole, so a
	 * five-digit year stays five digits.
	 */
	private static String completer(int valeur, int taille)
	{
		StringBuilder sb = new StringBuilder(Integer.toString(valeur));
		while (sb.length() < taille)
		{
			sb.insert(0, '0');
		}
		return sb.toString();
	}
}
