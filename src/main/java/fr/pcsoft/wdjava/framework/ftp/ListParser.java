/*
 * Base class for listing-line parsers. Subclasses turn one line into an FtpEntry and share a
 * single Calendar, built when first needed, through getCalendar. That calendar is unsynchronized
 * state, so one parser instance should serve one thread at a time.
 */
package fr.pcsoft.wdjava.framework.ftp;

import java.util.Calendar;
import java.util.Date;

/**
 * Analyseur des lignes renvoyées par la commande de listage d'un serveur FTP.
 */
public abstract class ListParser
{
	/** Calendrier de travail pour composer les dates, créé au premier besoin. */
	private Calendar calendar = null;

	/**
	 * Analyse une ligne de listage.
	 * 
	 * @param reference date de référence pour compléter les dates sans année, {@code null} pour maintenant.
	 * @param line la ligne renvoyée par le serveur.
	 * @return l'entrée décrite, ou {@code null} si la ligne ne décrit pas d'entrée.
	 */
	public abstract FtpEntry parseEntry( Date reference, String line );

	/**
	 * @return {@code true} si l'analyseur lit le format de listage Unix.
	 */
	public abstract boolean isUnix();

	/**
	 * Libère les ressources de l'analyseur.
	 */
	public void release()
	{
		calendar = null;
	}

	/**
	 * @return le calendrier de travail, remis à zéro.
	 */
	protected final Calendar getCalendar()
	{
		if( calendar == null )
		{
			calendar = Calendar.getInstance();
		}
		// Clearing on every call keeps fields set for one line out of the next date.
		calendar.clear();
		return calendar;
	}
}
