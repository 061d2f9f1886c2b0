// Small stand-in for the ksoap2 library (its org.kobjects IsoDate helper), written for this project.
package org.kobjects.isodate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading of ISO 8601 / XML schema dates and times.
 */
public class IsoDate
{
   /** A date, a time or both ("yyyy-MM-dd", "HH:mm:ss[.fff]", "yyyy-MM-ddTHH:mm:ss[.fff]"), with an optional zone. */
   public static final int DATE_TIME = 3;

   private static final Pattern FORMAT = Pattern.compile(
         "(?:(\\d{4,})-(\\d{2})-(\\d{2}))?(?:T?(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d+))?)?(Z|[+-]\\d{2}:\\d{2})?" );

   /**
    * Parses <code>text</code> (<code>type</code> is {@link #DATE_TIME}). Without a zone the local time zone is used;
    * a missing date is 1970-01-01, a missing time is midnight.
    * 
    * @throws IllegalArgumentException if the text is not in that form.
    */
   public static Date stringToDate( final String text, final int type )
   {
      // The type argument is ignored in this stub, so date-only, time-only and combined text are
      // all accepted by the pattern alone, unlike ksoap2's IsoDate, which reads the text according
      // to the type given.
      final Matcher m = FORMAT.matcher( text.trim() );
      if( !m.matches() || (m.group( 1 ) == null && m.group( 4 ) == null) )
      {
         throw new IllegalArgumentException( text );
      }
      final String zone = m.group( 8 );
      final Calendar calendar = Calendar.getInstance( zone == null ? TimeZone.getDefault()
            : TimeZone.getTimeZone( zone.equals( "Z" ) ? "GMT" : "GMT" + zone ) );
      calendar.clear();
      if( m.group( 1 ) != null )
      {
         calendar.set( Integer.parseInt( m.group( 1 ) ), Integer.parseInt( m.group( 2 ) ) - 1, Integer.parseInt( m.group( 3 ) ) );
      }
      if( m.group( 4 ) != null )
      {
         calendar.set( Calendar.HOUR_OF_DAY, Integer.parseInt( m.group( 4 ) ) );
         calendar.set( Calendar.MINUTE, Integer.parseInt( m.group( 5 ) ) );
         calendar.set( Calendar.SECOND, Integer.parseInt( m.group( 6 ) ) );
         if( m.group( 7 ) != null )
         {
            calendar.set( Calendar.MILLISECOND, Integer.parseInt( (m.group( 7 ) + "00").substring( 0, 3 ) ) );
         }
      }
      return calendar.getTime();
   }
}
