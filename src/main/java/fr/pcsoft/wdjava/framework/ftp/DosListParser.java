/*
 * Parses one DOS-style listing line into an FtpEntry with a single regular expression and returns
 * null for any line that does not match. The reference date is unused, because every DOS line
 * carries a full date.
 */
package fr.pcsoft.wdjava.framework.ftp;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Analyseur du listage au format DOS/Windows : {@code 03-05-21  12:34PM  <DIR>  name} ou
 * {@code 03-05-21  12:34PM  1234  name} (date MM-JJ-AA ou MM-JJ-AAAA, heure sur 12 ou 24 heures).
 */
public class DosListParser extends ListParser
{
	private static final Pattern LINE = Pattern.compile(
			"^(\\d{1,2})-(\\d{1,2})-(\\d{2}|\\d{4})\\s+(\\d{1,2}):(\\d{2})\\s*([AaPp][Mm])?\\s+(<DIR>|\\d+)\\s+(.+)$" );

	@Override
	public FtpEntry parseEntry( final Date reference, final String line )
	{
		final Matcher m = LINE.matcher( line );
		if( !m.matches() )
		{
			return null;
		}
		// Two-digit years pivot at 70, so 03 becomes 2003 and 85 becomes 1985; four-digit years
		// are kept as they are.
		int year = Integer.parseInt( m.group( 3 ) );
		if( m.group( 3 ).length() == 2 )
		{
			year += year < 70 ? 2000 : 1900;
		}
		int hour = Integer.parseInt( m.group( 4 ) );
		final String ampm = m.group( 6 );
		if( ampm != null )
		{
			// Converts a 12-hour time to 24 hours: 12AM gives 0, 12PM gives 12 and 1PM gives 13.
			// Without a suffix the hour is taken as 24-hour.
			hour = hour % 12 + ( Character.toUpperCase( ampm.charAt( 0 ) ) == 'P' ? 12 : 0 );
		}
		final Calendar c = getCalendar();
		// The calendar comes back cleared, so seconds are zero; the month is reduced by one
		// because Calendar months start at 0.
		c.set( year, Integer.parseInt( m.group( 1 ) ) - 1, Integer.parseInt( m.group( 2 ) ), hour, Integer.parseInt( m.group( 5 ) ) );
		final boolean directory = m.group( 7 ).equalsIgnoreCase( "<DIR>" );
		final long size = directory ? 0L : Long.parseLong( m.group( 7 ) );
		return new FtpEntry( m.group( 8 ), size, c.getTime(), directory );
	}

	@Override
	public boolean isUnix()
	{
		return false;
	}
}
