/*
 * Parses ls -l style listing lines with one regular expression and rejects unknown month names.
 * When a line shows a time instead of a year, the date is completed from the reference date. The
 * static matches lets a caller test a line before choosing this parser.
 */
package fr.pcsoft.wdjava.framework.ftp;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Analyseur du listage au format Unix ({@code ls -l}) :
 * {@code drwxr-xr-x 2 owner group 4096 Mar 5 12:34 name} (heure pour les dates récentes, année sinon ; groupe
 * facultatif).
 */
public class UnixListParser extends ListParser
{
	private static final Pattern LINE   = Pattern.compile(
			"^([-dlbcps])\\S{9}\\S*\\s+\\d+\\s+\\S+\\s+(?:\\S+\\s+)?(\\d+)\\s+([A-Za-z]{3})\\s+(\\d{1,2})\\s+(\\d{1,2}:\\d{2}|\\d{4})\\s+(.+)$" );

	private static final String  MONTHS = "janfebmaraprmayjunjulaugsepoctnovdec";

	/**
	 * @return {@code true} si la ligne est une ligne de listage Unix.
	 */
	public static boolean matches( final String line )
	{
		return line != null && LINE.matcher( line ).matches();
	}

	@Override
	public FtpEntry parseEntry( final Date reference, final String line )
	{
		final Matcher m = LINE.matcher( line );
		if( !m.matches() )
		{
			return null;
		}
		final int monthIndex = MONTHS.indexOf( m.group( 3 ).toLowerCase() );
		// The month comes from its offset in MONTHS, and only multiples of 3 are real names: mar
		// at 6 gives month 2, while a match that straddles two names, such as anf at 1, is
		// rejected.
		if( monthIndex < 0 || monthIndex % 3 != 0 )
		{
			return null;
		}
		final int month = monthIndex / 3;
		final boolean directory = m.group( 1 ).equals( "d" );
		String name = m.group( 6 );
		// For symbolic links the " -> target" part is cut off so only the link's own name remains;
		// links count as files.
		if( m.group( 1 ).equals( "l" ) )
		{
			final int arrow = name.indexOf( " -> " );
			if( arrow > 0 )
			{
				name = name.substring( 0, arrow );
			}
		}

		final Date now = reference == null ? new Date() : reference;
		final Calendar c = getCalendar();
		c.setTime( now );
		final int currentYear = c.get( Calendar.YEAR );
		c.clear();
		final int day = Integer.parseInt( m.group( 4 ) );
		final String timeOrYear = m.group( 5 );
		final int colon = timeOrYear.indexOf( ':' );
		if( colon > 0 )
		{
			// "HH:mm" : date des douze derniers mois
			c.set( currentYear, month, day, Integer.parseInt( timeOrYear.substring( 0, colon ) ), Integer.parseInt( timeOrYear.substring( colon + 1 ) ) );
			// A date more than one day after the reference belongs to the previous year. With a
			// reference of 10 January 2024, Dec 20 10:00 first becomes 20 December 2024 and is
			// then moved back to 2023.
			if( c.getTimeInMillis() > now.getTime() + 24L * 3600 * 1000 )
			{
				c.add( Calendar.YEAR, -1 );
			}
		}
		else
		{
			c.set( Integer.parseInt( timeOrYear ), month, day );
		}
		return new FtpEntry( name, Long.parseLong( m.group( 2 ) ), c.getTime(), directory );
	}

	@Override
	public boolean isUnix()
	{
		return true;
	}
}
