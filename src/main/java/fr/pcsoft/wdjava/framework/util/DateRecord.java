package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date décomposée soumise aux règles de jours fériés ({@link DateRule}).
 */
final class DateRecord
{
	private final int year;
	private final int month;
	private final int day;

	DateRecord(WDDate date)
	{
		year = date._getAnnee();
		month = date._getMois();
		day = date._getJour();
	}

	public int getYear()
	{
		return year;
	}

	/** Mois, de 1 à 12. */
	public int getMonth()
	{
		return month;
	}

	/** Jour du mois, à partir de 1. */
	public int getDay()
	{
		return day;
	}

	/** Jour de la semaine, de 1 (lundi) à 7 (dimanche). */
	public int getDayOfWeek()
	{
		int dayOfWeek = new GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_WEEK);
		return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
	}

	/** Rang de ce jour de la semaine dans le mois (1 pour le premier lundi, etc.). */
	public int getWeekOfMonth()
	{
		return (day - 1) / 7 + 1;
	}
}
