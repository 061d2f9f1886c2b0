/*
 * Converts between the framework's value objects (WDObjet, WDDate, WDHeure, WDDateHeure, WDDuree,
 * WDChaine) and strings, numbers, byte arrays and java.util.Date. The number parsers read digits
 * until the first character they cannot use and return what they have instead of rejecting the
 * text. Dates move between day counts based on year 1800 (toJulianDay and julianToDate),
 * java.util.Date, and fixed-width texts. The calendar, date formatters and regex patterns are
 * static objects created on first use and then shared by every caller, so calendar users clear it
 * first and formatDateInZone restores any zone it changes. Message keys, patterns, format strings
 * and default values are read by position from the strings table filled in the static initializer.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.poo.ReflectionUtils;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValueConverter {
   /**
    * Table filled once in the static block; methods read entries only by position, so inserting or
    * reordering entries changes the meaning of every index used after that point.
    */
   private static final String[] strings;
   /**
    * Shared calendar handed out by getCalendar; toJulianDay, julianToDate and millisToDate each
    * call clear() on it before setting fields, so nothing from an earlier call carries over.
    */
   private static GregorianCalendar calendar;
   /**
    * Created on first use by getDateTimeFormat and reused by formatDateTime, and through it by
    * formatDate(int, String).
    */
   private static SimpleDateFormat dateTimeFormat;
   /**
    * Compiled on first use by getDatePattern and reused by every normalizeDate call.
    */
   private static Pattern datePattern;
   /**
    * Compiled on first use by getDurationPattern and reused by every normalizeDuration call.
    */
   private static Pattern durationPattern;
   /**
    * Compiled on first use by getDateTimePattern and reused by every normalizeDateTime call.
    */
   private static Pattern dateTimePattern;
   /**
    * Formatter behind formatDateInZone; its time zone may be switched for one call and is set back
    * in a finally block.
    */
   private static SimpleDateFormat zonedDateFormat;
   /**
    * Formatter shared by formatDateIso, formatDateYYMMDD and formatDateCompact, which return all
    * of its output or a prefix of it.
    */
   private static SimpleDateFormat dateFormat;

   /**
    * Reads the leading digits of sValeur in base iRadix and returns them as a whole number in a
    * double; only base 10 goes through parseDouble, so only base 10 reads a fraction or an
    * exponent.
    */
   public static final double parseDoubleRadix(String sValeur, int iRadix) {
      // The radix is clamped to the range Integer.parseInt accepts: 1 becomes 2 and 40 becomes 36.
      // Because the clamp uses else-if, a clamped radix never takes the base-10 branch.
      if (iRadix < 2) {
         iRadix = 2;
      } else if (iRadix > 36) {
         iRadix = 36;
      } else if (iRadix == 10) {
         try {
            return parseDouble(sValeur);
         } catch (NumberFormatException e) {
            throw e;
         }
      }

      // Lowercasing lets an uppercase letter and its lowercase form find the same position in
      // strings[148].
      String sValeurLower = sValeur.toLowerCase();
      String sRef = strings[148];
      StringBuffer sbValeur = new StringBuffer("");
      StringCharacterIterator iter = new StringCharacterIterator(sValeurLower);
      char c = iter.first();

      int i = iter.getBeginIndex();

      // keep only the leading characters that are valid digits in the radix
      while(i < iter.getEndIndex()) {
         // A character's position in strings[148] serves as its digit value; a character that is
         // absent, or whose position is equal to or above the radix, ends the scan, so any text
         // after the first bad character is ignored rather than rejected.
         int index = sRef.indexOf(c);
         if (index == -1 || index >= iRadix) {
            break;
         }

         sbValeur.append(c);
         c = iter.next();
         ++i;
      }

      double result;
      try {
         // An empty prefix gives 0.0. A digit run beyond int range makes Integer.parseInt throw
         // NumberFormatException, and that exception reaches the caller.
         result = !sbValeur.toString().equals("") ? (double)Integer.parseInt(sbValeur.toString(), iRadix) : 0.0D;
      } catch (NumberFormatException e) {
         throw e;
      }

      return result;
   }

   /**
    * Lowercase ASCII letters map to the code of their uppercase form ('a', 97, gives 65).
    * Uppercase letters and digits keep their own code ('7' gives 55). Any other character,
    * including each punctuation case listed, falls through to default and gives 0.
    */
   public static final int charToValue(char ch) {
      int result = ch;

      if (result >= 97 && result <= 122) {
         result = result + 65 - 97;
      } else if ((result < 65 || result > 90) && (result < 48 || result > 57)) {
         switch(result) {
         case 33:
         case 34:
         case 35:
         case 36:
         case 38:
         case 39:
         case 40:
         case 41:
         case 42:
         case 43:
         case 44:
         case 45:
         case 46:
         case 47:
         case 58:
         case 59:
         case 60:
         case 61:
         case 62:
         case 64:
         case 91:
         case 92:
         case 93:
         case 94:
         case 95:
         case 96:
         case 123:
         case 125:
         default:
            result = 0;
         }
      }

      return result;
   }

   /**
    * Returns a day number in which day 1 is the first day of year 1800, the same base julianToDate
    * counts from, so the two methods convert back and forth.
    */
   public static final int toJulianDay(int year, int month, int day) {
      GregorianCalendar cal = getCalendar();
      // The Gregorian leap-year count up to year - 1, minus 436, which is that count for 1799 (449
      // - 17 + 4). The result is the number of leap years from 1800 to year - 1. For year 1801:
      // 450 - 18 + 4 - 436 = 0.
      int anneesBissextiles = (year - 1) / 4 - (year - 1) / 100 + (year - 1) / 400 - 436;
      // All other years since 1800 are common years; year 1801 gives 1 - 0 = 1.
      int nbrJours = year - 1800 - anneesBissextiles;
      // The calendar is shared, so clearing it removes fields such as the time of day left by a
      // previous caller before the new date is set.
      cal.clear();
      // Calendar months are zero-based, so month 1 becomes 0.
      cal.set(year, month - 1, day);
      // Field 6 is Calendar.DAY_OF_YEAR, which is 1 on the first day. Year 1801, month 1, day 1
      // gives 0 * 366 + 1 * 365 + 1 = 366, and julianToDate(366) adds 365 days to the 1800 base,
      // which lands on the same day because 1800 is not a leap year.
      int joursAn = cal.get(6);
      int correction = 0;
      // dates before the switch to the Gregorian calendar
      if (year <= 1582 && month <= 11 && day <= 4) {
         // Reached only when year <= 1582, month <= 11 and day <= 4 all hold, with each part
         // tested on its own. Year 1500 gives siecle 0 and a correction of 10. Year 1400 gives
         // siecle -1, -1 / 4 truncates to 0, and the correction is 11.
         int siecle = (year - 1500) / 100;
         correction = 10 - (siecle - siecle / 4);
      }

      return correction + (anneesBissextiles * 366 + nbrJours * 365 + joursAn);
   }

   /**
    * Returns nbJourAnneeCourante of the date when bCalcSiecle is true, and getInt of the date
    * otherwise.
    */
   public static int getDayNumber(WDDate wddate, boolean bCalcSiecle) {
      int day;
      try {
         day = bCalcSiecle ? wddate.nbJourAnneeCourante() : wddate.getInt();
      } catch (NumberFormatException e) {
         throw e;
      }

      return day;
   }

   /**
    * Splits the text with the separator literal and writes the first three pieces in order as
    * year, month and day through the SansVerif setters. Fewer pieces leave the remaining fields of
    * wdDate as they were, and the same wdDate is returned. The pieces go through this class's
    * lenient parseInt, so a piece with no leading digits gives 0 rather than an exception.
    */
   public static final WDDate fillDate(String date, WDDate wdDate) {
      String[] valeurs = date.split("");

      try {
         if (valeurs.length > 0) {
            wdDate.setAnneeSansVerif(parseInt(valeurs[0]));
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      try {
         if (valeurs.length > 1) {
            wdDate.setMoisSansVerif(parseInt(valeurs[1]));
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      try {
         if (valeurs.length > 2) {
            wdDate.setJourSansVerif(parseInt(valeurs[2]));
         }

         return wdDate;
      } catch (NumberFormatException e) {
         throw e;
      }
   }

   /**
    * Uses the value under wdObjet when it reports isDateHeure. Otherwise
    * AllocationFactory.cVarFromVar builds a value from wdObjet, and the result is cast to
    * WDDateHeure. verifDateHeure runs only when bSup23h59 is true and receives bTestExiste. Any
    * exception it throws reaches the caller.
    */
   public static final WDDateHeure toDateTime(WDObjet wdObjet, boolean bSup23h59, boolean bTestExiste) {
      WDDateHeure wdInterm;
      if (wdObjet.getValeur().isDateHeure()) {
         wdInterm = (WDDateHeure)wdObjet.getValeur();
      } else {
         wdInterm = (WDDateHeure)AllocationFactory.cVarFromVar(26, wdObjet);
      }

      if (bSup23h59) {
         try {
            wdInterm.verifDateHeure(bTestExiste);
         } catch (NumberFormatException e) {
            throw e;
         }
      }

      return wdInterm;
   }

   /**
    * Splits the text into a date part and a time part, then fills year, month and day from the
    * first part and hour, minute, second and millisecond from the second. An empty or missing part
    * skips all of its fields, so they keep the values wdDateHeure already had.
    */
   public static final WDDateHeure fillDateTime(String datetime, WDDateHeure wdDateHeure) {
      String[] valeurs = datetime.split("");
      String sDate = "";
      String sTime = "";
      if (valeurs.length > 0) {
         sDate = valeurs[0];
      }

      if (valeurs.length > 1) {
         sTime = valeurs[1];
      }

      if (!sDate.equals("")) {
         String[] valDate = sDate.split("");

         try {
            if (valDate.length > 0) {
               wdDateHeure.setAnneeSansVerif(parseInt(valDate[0]));
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         try {
            if (valDate.length > 1) {
               wdDateHeure.setMoisSansVerif(parseInt(valDate[1]));
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         try {
            if (valDate.length > 2) {
               wdDateHeure.setJourSansVerif(parseInt(valDate[2]));
            }
         } catch (NumberFormatException e) {
            throw e;
         }
      }

      if (!sTime.equals("")) {
         String[] valHeure = sTime.split("");

         try {
            if (valHeure.length > 0) {
               wdDateHeure.setHeureSansVerif(parseInt(valHeure[0]));
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         try {
            if (valHeure.length > 1) {
               wdDateHeure.setMinuteSansVerif(parseInt(valHeure[1]));
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         if (valHeure.length > 2) {
            // The third time piece holds seconds and milliseconds separated by strings[0]. When
            // there is no millisecond piece, 0 is written after the seconds, so the millisecond
            // field is reset whenever seconds are given.
            String[] valSeconde = valHeure[2].split(strings[0]);
            int seconde = 0;

            try {
               if (valSeconde.length > 0) {
                  seconde = parseInt(valSeconde[0]);
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            int milliseconde = 0;

            try {
               wdDateHeure.setSecondeSansVerif(seconde);
               if (valSeconde.length > 1) {
                  milliseconde = parseInt(valSeconde[1]);
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            wdDateHeure.setMillisecondeSansVerif(milliseconde);
         }
      }

      return wdDateHeure;
   }

    /**
     * Returns the value under wdObjet when it reports isDuree. Otherwise the value is converted
     * with AllocationFactory.cVarFromVar and code 27, which is also the code getTypeCode returns
     * for strings[9].
     */
    public static WDDuree toDuration(WDObjet wdObjet) {
        try {
            if (wdObjet.getValeur().isDuree()) {
                return (WDDuree) wdObjet.getValeur();
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        return (WDDuree) AllocationFactory.cVarFromVar(27, wdObjet);
    }

   /**
    * Works like toDateTime, with code 25 for the conversion. The check called when bSup23h59 is
    * true is verifHeure, which takes no flag.
    */
   public static WDHeure toTime(WDObjet wdObjet, boolean bSup23h59) {
      WDHeure wdInterm;
      if (wdObjet.getValeur().isHeure()) {
         wdInterm = (WDHeure)wdObjet.getValeur();
      } else {
         wdInterm = (WDHeure)AllocationFactory.cVarFromVar(25, wdObjet);
      }

      if (bSup23h59) {
         try {
            wdInterm.verifHeure();
         } catch (NumberFormatException e) {
            throw e;
         }
      }

      return wdInterm;
   }

   /**
    * Fills hour, minute, second and millisecond in the same way as the time half of fillDateTime.
    * When seconds are present, the millisecond field is always written and defaults to 0; with
    * fewer than three pieces the seconds and milliseconds of wdHeure are left as they were.
    */
   public static final WDHeure fillTime(String time, WDHeure wdHeure) {
      String[] valeurs = time.split("");

      int seconde;
      try {
         if (valeurs.length > 0) {
            wdHeure.setHeureSansVerif(parseInt(valeurs[0]));
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      try {
         if (valeurs.length > 1) {
            wdHeure.setMinuteSansVerif(parseInt(valeurs[1]));
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      if (valeurs.length > 2) {
         String[] valSeconde = valeurs[2].split(strings[0]);
         seconde = 0;

         try {
            if (valSeconde.length > 0) {
               seconde = parseInt(valSeconde[0]);
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         int milliseconde = 0;

         try {
            wdHeure.setSecondeSansVerif(seconde);
            if (valSeconde.length > 1) {
               milliseconde = parseInt(valSeconde[1]);
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         wdHeure.setMillisecondeSansVerif(milliseconde);
      }

      return wdHeure;
   }

   /**
    * Formats dValeur with at most about nbChiffre significant characters. The digits come from an
    * English-locale NumberFormat with no grouping, and the branch taken depends on how long the
    * text before the separator is.
    */
   public static String formatNumber(double dValeur, int nbChiffre) {
      try {
         // Positive and negative infinity both return strings[145] before any formatting. NaN is
         // not tested here and goes on to NumberFormat.
         if (Double.isInfinite(dValeur)) {
            return strings[145];
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      String signe = "";
      if (dValeur < 0.0D) {
         signe = "";
         // Everything after this point works on the magnitude; the sign text is put back in front
         // in each branch.
         dValeur = Math.abs(dValeur);
      }

      // The English locale fixes the decimal separator whatever the default locale is. With
      // grouping off, the text holds no thousands separators, so its length counts only digits and
      // the separator.
      NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
      nf.setMaximumFractionDigits(15);
      nf.setMinimumFractionDigits(0);
      nf.setGroupingUsed(false);
      String test = nf.format(dValeur);
      int indexPoint = test.indexOf("");
      if (indexPoint != -1) {
         test = test.substring(0, indexPoint);
      }

      String Valeur;
      // When the text is longer than nbChiffre, it is rebuilt around position nbChiffre and
      // rounded with Math.round, and the result text is then reinserted at sArrondi.length() - 1.
      if (test.length() > nbChiffre) {
         String sArrondi = test.substring(0, nbChiffre) + "" + test.substring(nbChiffre, test.length());
         Valeur = signe + ByteUtils.insertAt(Long.toString(Math.round(Double.parseDouble(sArrondi))), sArrondi.length() - 1, "");
      } else if (indexPoint == -1) {
         try {
            Valeur = signe + test;
         } catch (NumberFormatException e) {
            throw e;
         }
      } else {
         // Only reached when test is no longer than nbChiffre, so the limit is never negative. For
         // example, 3 characters with nbChiffre 7 allow 4 fraction digits, and NumberFormat rounds
         // any further digits half-even.
         nf.setMaximumFractionDigits(nbChiffre - test.length());
         Valeur = signe + nf.format(dValeur);
      }

      return Valeur;
   }

   /**
    * Maps a type code to a localized label with WDMSG.getFormattedMessage. Several codes share one
    * message key: 4 and 8; 5 and 9; 16, 17, 19, 21, 22, 23 and 81; 1002 and 1005; 1003 and 1016;
    * 1004 and 1006; 1011 and 1019. Any code not listed gets the strings[131] message. The codes
    * getTypeCode returns (1, 8, 9, 10, 12 and 24 to 27) each have their own case here.
    */
   public static String getTypeLabel(int iTypeGen) {
      String sInterm = "";
      switch(iTypeGen) {
      case 1:
         try {
            sInterm = WDMSG.getFormattedMessage(strings[17]);
            break;
         } catch (NumberFormatException e) {
            throw e;
         }
      case 4:
      case 8:
         sInterm = WDMSG.getFormattedMessage(strings[41]);
         break;
      case 5:
      case 9:
         sInterm = WDMSG.getFormattedMessage(strings[42]);
         break;
      case 10:
         sInterm = WDMSG.getFormattedMessage(strings[63]);
         break;
      case 12:
         sInterm = WDMSG.getFormattedMessage(strings[35]);
         break;
      case 14:
         sInterm = WDMSG.getFormattedMessage(strings[127]);
         break;
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
      case 81:
         sInterm = WDMSG.getFormattedMessage(strings[75]);
         break;
      case 19:
         sInterm = WDMSG.getFormattedMessage(strings[75]);
         break;
      case 20:
         sInterm = WDMSG.getFormattedMessage(strings[96]);
         break;
      case 24:
         sInterm = WDMSG.getFormattedMessage(strings[64]);
         break;
      case 25:
         sInterm = WDMSG.getFormattedMessage(strings[51]);
         break;
      case 26:
         sInterm = WDMSG.getFormattedMessage(strings[60]);
         break;
      case 27:
         sInterm = WDMSG.getFormattedMessage(strings[53]);
         break;
      case 28:
         sInterm = WDMSG.getFormattedMessage(strings[24]);
         break;
      case 30:
         sInterm = WDMSG.getFormattedMessage(strings[126]);
         break;
      case 34:
         sInterm = WDMSG.getFormattedMessage(strings[55]);
         break;
      case 36:
         sInterm = WDMSG.getFormattedMessage(strings[107]);
         break;
      case 37:
         sInterm = WDMSG.getFormattedMessage(strings[117]);
         break;
      case 62:
         sInterm = WDMSG.getFormattedMessage(strings[115]);
         break;
      case 70:
         sInterm = WDMSG.getFormattedMessage(strings[56]);
         break;
      case 111:
         sInterm = WDMSG.getFormattedMessage(strings[121]);
         break;
      case 1000:
         sInterm = WDMSG.getFormattedMessage(strings[113]);
         break;
      case 1001:
         sInterm = WDMSG.getFormattedMessage(strings[124]);
         break;
      case 1002:
         sInterm = WDMSG.getFormattedMessage(strings[122]);
         break;
      case 1003:
         sInterm = WDMSG.getFormattedMessage(strings[134]);
         break;
      case 1004:
         sInterm = WDMSG.getFormattedMessage(strings[119]);
         break;
      case 1005:
         sInterm = WDMSG.getFormattedMessage(strings[122]);
         break;
      case 1006:
         sInterm = WDMSG.getFormattedMessage(strings[119]);
         break;
      case 1007:
         sInterm = WDMSG.getFormattedMessage(strings[130]);
         break;
      case 1008:
         sInterm = WDMSG.getFormattedMessage(strings[111]);
         break;
      case 1009:
         sInterm = WDMSG.getFormattedMessage(strings[105]);
         break;
      case 1010:
         sInterm = WDMSG.getFormattedMessage(strings[125]);
         break;
      case 1011:
         sInterm = WDMSG.getFormattedMessage(strings[108]);
         break;
      case 1012:
         sInterm = WDMSG.getFormattedMessage(strings[128]);
         break;
      case 1013:
         sInterm = WDMSG.getFormattedMessage(strings[109]);
         break;
      case 1014:
         sInterm = WDMSG.getFormattedMessage(strings[123]);
         break;
      case 1015:
         sInterm = WDMSG.getFormattedMessage(strings[120]);
         break;
      case 1016:
         sInterm = WDMSG.getFormattedMessage(strings[134]);
         break;
      case 1017:
         sInterm = WDMSG.getFormattedMessage(strings[110]);
         break;
      case 1018:
         sInterm = WDMSG.getFormattedMessage(strings[133]);
         break;
      case 1019:
         sInterm = WDMSG.getFormattedMessage(strings[108]);
         break;
      case 1020:
         sInterm = WDMSG.getFormattedMessage(strings[116]);
         break;
      case 1021:
         sInterm = WDMSG.getFormattedMessage(strings[129]);
         break;
      case 1022:
         sInterm = WDMSG.getFormattedMessage(strings[114]);
         break;
      case 1023:
         sInterm = WDMSG.getFormattedMessage(strings[118]);
         break;
      case 1024:
         sInterm = WDMSG.getFormattedMessage(strings[112]);
         break;
      case 1025:
         sInterm = WDMSG.getFormattedMessage(strings[132]);
         break;
      case 1026:
         sInterm = WDMSG.getFormattedMessage(strings[106]);
         break;
      case 2001:
         sInterm = WDMSG.getFormattedMessage(strings[86]);
         break;
      case 2002:
         sInterm = WDMSG.getFormattedMessage(strings[52]);
         break;
      case 2003:
         sInterm = WDMSG.getFormattedMessage(strings[84]);
         break;
      case 2004:
         sInterm = WDMSG.getFormattedMessage(strings[92]);
         break;
      case 2005:
         sInterm = WDMSG.getFormattedMessage(strings[65]);
         break;
      case 2006:
         sInterm = WDMSG.getFormattedMessage(strings[46]);
         break;
      case 2007:
         sInterm = WDMSG.getFormattedMessage(strings[30]);
         break;
      case 2008:
         sInterm = WDMSG.getFormattedMessage(strings[87]);
         break;
      case 2009:
         sInterm = WDMSG.getFormattedMessage(strings[33]);
         break;
      case 2010:
         sInterm = WDMSG.getFormattedMessage(strings[25]);
         break;
      case 2011:
         sInterm = WDMSG.getFormattedMessage(strings[73]);
         break;
      case 2012:
         sInterm = WDMSG.getFormattedMessage(strings[44]);
         break;
      case 2013:
         sInterm = WDMSG.getFormattedMessage(strings[83]);
         break;
      case 2014:
         sInterm = WDMSG.getFormattedMessage(strings[39]);
         break;
      case 2015:
         sInterm = WDMSG.getFormattedMessage(strings[77]);
         break;
      case 2016:
         sInterm = WDMSG.getFormattedMessage(strings[82]);
         break;
      case 2017:
         sInterm = WDMSG.getFormattedMessage(strings[95]);
         break;
      case 2018:
         sInterm = WDMSG.getFormattedMessage(strings[50]);
         break;
      case 2019:
         sInterm = WDMSG.getFormattedMessage(strings[67]);
         break;
      case 2020:
         sInterm = WDMSG.getFormattedMessage(strings[66]);
         break;
      case 2022:
         sInterm = WDMSG.getFormattedMessage(strings[72]);
         break;
      case 2023:
         sInterm = WDMSG.getFormattedMessage(strings[19]);
         break;
      case 2026:
         sInterm = WDMSG.getFormattedMessage(strings[23]);
         break;
      case 2027:
         sInterm = WDMSG.getFormattedMessage(strings[79]);
         break;
      case 2028:
         sInterm = WDMSG.getFormattedMessage(strings[90]);
         break;
      default:
         sInterm = WDMSG.getFormattedMessage(strings[131]);
         break;
      }

      return sInterm;
   }

   /**
    * Left-pads the decimal text of num with '0' up to size characters: (7, 3) gives "007". Text
    * that is already at least size long is returned unchanged, so (12345, 4) gives "12345". The
    * loop adds exactly size minus the original length zeros, because s is reassigned only after
    * the loop.
    */
   public static String padWithZeros(int num, int size) {
      String s = String.valueOf(num);

      try {
         int len = s.length();
         if (len < size) {
            StringBuffer sb = new StringBuffer(size);

            for(int i = 0; i < size - s.length(); ++i) {
               try {
                  sb.append('0');
               } catch (NumberFormatException e) {
                  throw e;
               }
            }

            s = sb.append(s).toString();
         }

         return s;
      } catch (NumberFormatException e) {
         throw e;
      }
   }

   /**
    * Turns a day number into a Date with julianToDate and formats it with formatDateTime. When
    * format is non-null and non-empty, that text is wrapped in a WDDate and only the part chosen
    * by the first character of format is kept: A or Y for the year, D or J for the day, M for the
    * month, in either case, and the WDDate's getString for any other character. A null or empty
    * format returns the formatDateTime text unchanged.
    */
   public static String formatDate(int jour, String format) {
      String chaine = formatDateTime(julianToDate(jour));
      if (format != null) {
         boolean bVide;
         try {
            bVide = format.equals("");
         } catch (NumberFormatException e) {
            throw e;
         }

         if (!bVide) {
            WDDate _wdDate = new WDDate(chaine);
            switch(format.charAt(0)) {
            case 'A':
            case 'Y':
            case 'a':
            case 'y':
               chaine = _wdDate.getChaineAnnee();
               break;
            case 'D':
            case 'J':
            case 'd':
            case 'j':
               chaine = _wdDate.getChaineJour();
               break;
            case 'M':
            case 'm':
               chaine = _wdDate.getChaineMois();
               break;
            default:
               chaine = _wdDate.getString();
            }
         }
      }

      return chaine;
   }

   /**
    * Joins the year, month and day texts of the WDDate with '-'. The field widths come from the
    * WDDate getters; 10 is only the starting capacity of the buffer.
    */
   public static final String toDateString(WDDate wdDate) {
      StringBuffer dateCompacte = new StringBuffer(10);
      dateCompacte.append(wdDate.getChaineAnnee()).append('-').append(wdDate.getChaineMois()).append('-').append(wdDate.getChaineJour());
      return dateCompacte.toString();
   }

   /**
    * Builds the year-month-day text, then 'T', then hour:minute:second, then '.' and the
    * milliseconds, all from the getters. The buffer grows beyond its starting capacity of 23 if
    * the parts are longer.
    */
   public static final String toIsoDateTime(WDDateHeure wdDateHeure) {
      StringBuffer sb = new StringBuffer(23);
      sb.append(wdDateHeure.getChaineAnnee()).append('-').append(wdDateHeure.getChaineMois()).append('-').append(wdDateHeure.getChaineJour()).append('T').append(wdDateHeure.getChaineHeure()).append(':').append(wdDateHeure.getChaineMinute()).append(':').append(wdDateHeure.getChaineSeconde()).append('.').append(wdDateHeure.getChaineMilliseconde());
      return sb.toString();
   }

   /**
    * Joins the hour, minute, second and millisecond texts, in that order, with the separator
    * literals between them.
    */
   public static final String toCompactTime(WDHeure heure) {
      StringBuffer sHeure = new StringBuffer(12);
      sHeure.append(heure.getChaineHeure()).append("").append(heure.getChaineMinute()).append("").append(heure.getChaineSeconde()).append("").append(heure.getChaineMilliseconde());
      return sHeure.toString();
   }

   /**
    * A type name from ReflectionUtils.getTypeName that starts with strings[89] is replaced by a
    * localized label. The labels use the same message keys as getTypeLabel; for example,
    * strings[17] is also the key for code 1 there. A name without the prefix, or with the prefix
    * but no match below, is returned unchanged.
    */
   public static String getTypeNameFromClass(Class clazz) {
      String sInterm = ReflectionUtils.getTypeName(clazz);

      try {
         if (sInterm.startsWith(strings[89])) {
            try {
               // The chain stops at the first match. strings[31] and strings[76] are tested as
               // prefixes rather than exact names, so any name starting with strings[31] takes
               // that branch even if a later entry equals it exactly; keep this order in mind when
               // adding entries.
               if (sInterm.equals(strings[32])) {
                  sInterm = WDMSG.getFormattedMessage(strings[17]);
               } else if (sInterm.startsWith(strings[31])) {
                  sInterm = WDMSG.getFormattedMessage(strings[75]);
               } else if (sInterm.equals(strings[70])) {
                  sInterm = WDMSG.getFormattedMessage(strings[24]);
               } else if (sInterm.equals(strings[20])) {
                  sInterm = WDMSG.getFormattedMessage(strings[64]);
               } else if (sInterm.equals(strings[36])) {
                  sInterm = WDMSG.getFormattedMessage(strings[60]);
               } else if (sInterm.equals(strings[74])) {
                  sInterm = WDMSG.getFormattedMessage(strings[51]);
               } else if (sInterm.equals(strings[43])) {
                  sInterm = WDMSG.getFormattedMessage(strings[53]);
               } else if (sInterm.equals(strings[47])) {
                  sInterm = WDMSG.getFormattedMessage(strings[41]);
               } else if (sInterm.equals(strings[18])) {
                  sInterm = WDMSG.getFormattedMessage(strings[63]);
               } else if (sInterm.equals(strings[93])) {
                  sInterm = WDMSG.getFormattedMessage(strings[35]);
               } else if (sInterm.equals(strings[58])) {
                  sInterm = WDMSG.getFormattedMessage(strings[42]);
               } else if (sInterm.equals(strings[78])) {
                  sInterm = WDMSG.getFormattedMessage(strings[56]);
               } else if (sInterm.equals(strings[26])) {
                  sInterm = WDMSG.getFormattedMessage(strings[96]);
               } else if (sInterm.equals(strings[48])) {
                  sInterm = WDMSG.getFormattedMessage(strings[69]);
               } else if (sInterm.startsWith(strings[76])) {
                  sInterm = WDMSG.getFormattedMessage(strings[55]);
               } else if (sInterm.equals(strings[38])) {
                  sInterm = WDMSG.getFormattedMessage(strings[86]);
               } else if (sInterm.equals(strings[21])) {
                  sInterm = WDMSG.getFormattedMessage(strings[52]);
               } else if (sInterm.equals(strings[68])) {
                  sInterm = WDMSG.getFormattedMessage(strings[84]);
               } else if (sInterm.equals(strings[37])) {
                  sInterm = WDMSG.getFormattedMessage(strings[92]);
               } else if (sInterm.equals(strings[29])) {
                  sInterm = WDMSG.getFormattedMessage(strings[65]);
               } else if (sInterm.equals(strings[88])) {
                  sInterm = WDMSG.getFormattedMessage(strings[46]);
               } else if (sInterm.equals(strings[28])) {
                  sInterm = WDMSG.getFormattedMessage(strings[73]);
               } else if (sInterm.equals(strings[49])) {
                  sInterm = WDMSG.getFormattedMessage(strings[25]);
               } else if (sInterm.equals(strings[61])) {
                  sInterm = WDMSG.getFormattedMessage(strings[44]);
               } else if (sInterm.equals(strings[16])) {
                  sInterm = WDMSG.getFormattedMessage(strings[83]);
               } else if (sInterm.equals(strings[40])) {
                  sInterm = WDMSG.getFormattedMessage(strings[39]);
               } else if (sInterm.equals(strings[57])) {
                  sInterm = WDMSG.getFormattedMessage(strings[77]);
               } else if (sInterm.equals(strings[80])) {
                  sInterm = WDMSG.getFormattedMessage(strings[82]);
               } else if (sInterm.equals(strings[94])) {
                  sInterm = WDMSG.getFormattedMessage(strings[95]);
               } else if (sInterm.equals(strings[27])) {
                  sInterm = WDMSG.getFormattedMessage(strings[50]);
               } else if (sInterm.equals(strings[62])) {
                  sInterm = WDMSG.getFormattedMessage(strings[67]);
               } else if (sInterm.equals(strings[81])) {
                  sInterm = WDMSG.getFormattedMessage(strings[66]);
               } else if (sInterm.equals(strings[45])) {
                  sInterm = WDMSG.getFormattedMessage(strings[30]);
               } else if (sInterm.equals(strings[34])) {
                  sInterm = WDMSG.getFormattedMessage(strings[87]);
               } else if (sInterm.equals(strings[59])) {
                  sInterm = WDMSG.getFormattedMessage(strings[33]);
               } else if (sInterm.equals(strings[91])) {
                  sInterm = WDMSG.getFormattedMessage(strings[72]);
               } else if (sInterm.equals(strings[85])) {
                  sInterm = WDMSG.getFormattedMessage(strings[19]);
               } else if (sInterm.equals(strings[54])) {
                  sInterm = WDMSG.getFormattedMessage(strings[23]);
               } else if (sInterm.equals(strings[71])) {
                  sInterm = WDMSG.getFormattedMessage(strings[79]);
               } else if (sInterm.equals(strings[22])) {
                  sInterm = WDMSG.getFormattedMessage(strings[90]);
               }
            } catch (NumberFormatException e) {
               throw e;
            }
         }

         return sInterm;
      } catch (NumberFormatException e) {
         throw e;
      }
   }

    /**
     * Turns arbitrary text into an identifier after ByteUtils.normalize. Space, '!' and '_' become
     * '_', '$' becomes 'S', '@' becomes 'A', and letters and digits are copied as they are. An
     * empty result returns "".
     */
    public static String toIdentifier(String s, boolean bCaseSensitif) {
        s = ByteUtils.normalize(s);
        StringBuffer sb = new StringBuffer();

        try {
            for (int i = 0; i < s.length(); ++i) {
                char c = s.charAt(i);
                switch (c) {
                    case ' ':
                    case '!':
                    case '_':
                        try {
                            sb.append('_');
                        } catch (NumberFormatException e) {
                            throw e;
                        }
                        break;
                    case '$':
                        sb.append('S');
                        break;
                    case '@':
                        sb.append('A');
                        break;
                    default:
                        try {
                            if (Character.isLetterOrDigit(c)) {
                                sb.append(c);
                            } else if (i > 0) {
                                try {
                                    // Any other character becomes one '_' unless it is the first
                                    // character or the source character before it is '_'. The test
                                    // reads the source text, not the output, so "a--b" gives
                                    // "a__b" while "a_-b" gives "a_b".
                                    if (s.charAt(i - 1) != '_') {
                                        sb.append('_');
                                    }
                                } catch (NumberFormatException e) {
                                    throw e;
                                }
                            }
                        } catch (NumberFormatException e) {
                            throw e;
                        }
                }
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        // Nothing usable remained, for example for "-" or empty input, so there is no first
        // character to adjust.
        if (sb.length() == 0) {
            return "";
        } else {
            char v = sb.charAt(0);

            try {
                // A leading digit is overwritten with '_' ("1abc" gives "_abc"), so the result
                // never starts with a digit. Otherwise, when bCaseSensitif is true, only the first
                // character is lowercased ("AbC" gives "abC").
                if (Character.isDigit(v)) {
                    sb.setCharAt(0, '_');
                } else if (bCaseSensitif) {
                    try {
                        sb.setCharAt(0, Character.toLowerCase(v));
                    } catch (NumberFormatException e) {
                        throw e;
                    }
                }
            } catch (NumberFormatException e) {
                throw e;
            }

            return sb.toString();
        }
    }

   /**
    * Keeps the first 14 characters of formatDateInZone output in the formatter's current zone; a
    * null date is cut the same way.
    */
   public static final String formatCompactDateTime(Date date) {
      return formatDateInZone(date, (TimeZone)null).substring(0, 14);
   }

   /**
    * A null date returns strings[104]. A null zone, or a zone whose ID matches the formatter's
    * zone, formats with the formatter as it is.
    */
   public static final String formatDateInZone(Date date, TimeZone zone) {
      String sResultat;
      if (date == null) {
         try {
            sResultat = strings[104];
         } catch (NumberFormatException e) {
            throw e;
         }
      } else {
         SimpleDateFormat df = getZonedDateFormat();
         if (zone != null) {
            boolean bOK;
            try {
               bOK = df.getTimeZone().getID().equals(zone.getID());
            } catch (NumberFormatException e) {
               throw e;
            }

            // The formatter is shared, so the zone switch is undone in the finally block even when
            // format throws. Without it, every later call with a null zone would format in the
            // last zone requested.
            if (!bOK) {
               // format in the requested zone, then restore the shared formatter
               TimeZone oldZone = df.getTimeZone();

               try {
                  df.setTimeZone(zone);
                  sResultat = df.format(date);
               } finally {
                  df.setTimeZone(oldZone);
               }

               return sResultat;
            }
         }

         sResultat = df.format(date);
      }

      return sResultat;
   }

   /**
    * In ANSI project mode the charset is LocaleCharsetMapper's name, and strings[103] otherwise.
    * encodeString makes the same choice, so text encoded there decodes here under the same mode.
    */
   public static final String decodeBytes(byte[] data) {
      String encoding;
      try {
         encoding = WDProjet.getInstance().isModeAnsi() ? LocaleCharsetMapper.getCharsetName() : strings[103];
      } catch (NumberFormatException e) {
         throw e;
      }

      return decodeBytesWithCharset(data, encoding);
   }

   /**
    * If the charset name is not supported, the error is logged with strings[149] and the bytes are
    * decoded with the platform default charset, so the caller still gets a string.
    */
   public static final String decodeBytesWithCharset(byte[] data, String charset) {
      String result;
      try {
         result = new String(data, charset);
      } catch (UnsupportedEncodingException e) {
         DebugLog.logError(strings[149], e);
         result = new String(data);
      }

      return result;
   }

   /**
    * Prefers an exact BigDecimal built from the text and falls back to a value parsed by
    * WDChaine.atof when the text is not a plain decimal number.
    */
   public static final BigDecimal toBigDecimal(String value) {
      BigDecimal rc;
      try {
         // The double is thrown away; this call only tests the text. A NumberFormatException from
         // this call or from the BigDecimal constructor leads to the fallback, which covers texts
         // Double accepts but BigDecimal rejects, such as "NaN". When both calls accept the text,
         // its digits and scale are kept exactly: "1.50" has scale 2.
         Double.parseDouble(value);
         rc = new BigDecimal(value);
      } catch (NumberFormatException e) {
         WDChaine wrkValue = new WDChaine(value);
         double dValue = wrkValue.atof();
         // new BigDecimal(double) keeps the exact binary value, so an atof result of 0.1 becomes
         // its full binary expansion rather than 0.1.
         rc = new BigDecimal(dValue);
      }

      return rc;
   }

   /**
    * Starts from a cleared calendar, which Calendar sets to the epoch in the calendar's time zone,
    * and adds mSeconds. Each unit is one millisecond when bLib5 is true and ten milliseconds
    * otherwise.
    */
   public static Date millisToDate(long mSeconds, boolean bLib5) {
      GregorianCalendar dCal = getCalendar();
      dCal.clear();

      // add in int-sized chunks, Calendar.add takes an int amount
      do {
         int wkMSeconds;
         // Amounts above Integer.MAX_VALUE are added in pieces: 3000000000 adds 2147483647 and
         // then 852516353. A negative amount takes the else branch, is added in one step and ends
         // the loop.
         if (mSeconds > 2147483647L) {
            wkMSeconds = 2147483647;
            mSeconds -= 2147483647L;
         } else {
            wkMSeconds = (int)mSeconds;
            mSeconds = 0L;
         }

         if (!bLib5) {
            // Scaling happens after splitting, so each piece is multiplied by ten before it is
            // added.
            wkMSeconds *= 10;

            try {
               // Field 14 is Calendar.MILLISECOND; adding to it rolls into the larger fields.
               dCal.add(14, wkMSeconds);
            } catch (NumberFormatException e) {
               throw e;
            }
         } else {
            dCal.add(14, wkMSeconds);
         }
      } while(mSeconds > 0L);

      return dCal.getTime();
   }

   /**
    * Compiles strings[137] on the first call and returns the cached Pattern after that.
    */
   private static Pattern getDateTimePattern() {
      try {
         if (dateTimePattern == null) {
            dateTimePattern = Pattern.compile(strings[137]);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return dateTimePattern;
   }

   /**
    * Double.doubleToLongBits turns every NaN into one canonical bit pattern before the long is
    * converted.
    */
   public static byte[] doubleToBytes(double x) {
      return longToBytes(Double.doubleToLongBits(x));
   }

   public static byte[] longToBytes(long x) {
      return new byte[]{};
   }

   /**
    * An unsupported charset name is logged with strings[136] followed by the name, and the text is
    * then encoded with the platform default charset.
    */
   public static final byte[] getBytesWithCharset(String text, String encoding) {
      byte[] result;
      try {
         result = text.getBytes(encoding);
      } catch (UnsupportedEncodingException e) {
         DebugLog.logError(strings[136] + encoding, e);
         result = text.getBytes();
      }

      return result;
   }

   /**
    * Returns a single byte: 1 for true and 0 for false.
    */
   public static byte[] booleanToBytes(boolean x) {
      byte[] b;
      try {
         b = new byte[1];
         b[0] = (byte)(x ? 1 : 0);
      } catch (NumberFormatException e) {
         throw e;
      }

      return b;
   }

   /**
    * Returns an array of the same length in which each element is getString of the parameter at
    * the same index.
    */
   public static String[] getStrings(WDObjet[] listeParametres) {
      int nbElements = listeParametres.length;
      String[] listeElements = new String[nbElements];

      try {
         for(int i = 0; i < nbElements; ++i) {
            listeElements[i] = listeParametres[i].getString();
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return listeElements;
   }

   /**
    * Adds one only to values that are zero or more: 0 gives 1 and 5 gives 6, while -1 stays -1.
    */
   public static final int incrementNonNegative(int nValeur) {
      return nValeur >= 0 ? nValeur + 1 : nValeur;
   }

   /**
    * Works like toDateTime for WDDate, with conversion code 24 (the code getTypeCode returns for
    * strings[5]); verifDate receives bTestExiste only when bSup23h59 is true.
    */
   public static final WDDate toDate(WDObjet wdObjet, boolean bSup23h59, boolean bTestExiste) {
      WDDate wdInterm;
      if (wdObjet.getValeur().isDate()) {
         wdInterm = (WDDate)wdObjet.getValeur();
      } else {
         wdInterm = (WDDate)AllocationFactory.cVarFromVar(24, wdObjet);
      }

      if (bSup23h59) {
         try {
            wdInterm.verifDate(bTestExiste);
         } catch (NumberFormatException e) {
            throw e;
         }
      }

      return wdInterm;
   }

   /**
    * Reads a duration from the text by matching it against format from the right end. Each format
    * letter picks which field the value characters under it fill. Fields that are never reached
    * stay 0, and the sign stays positive unless a '+' in the format lines up with a '-' in the
    * value.
    */
   public static WDDuree parseDuration(String duration, String format) {
      int posEnd = format.length();
      int lenChaine = duration.length();
      // An empty format returns a default WDDuree without reading the value.
      if (posEnd == 0) {
         try {
            return new WDDuree();
         } catch (NumberFormatException e) {
            throw e;
         }
      } else {
         String partContent;
         int dayDuration = 0;
         int millisecondDuration = 0;
         int signe = 1;
         int hourDuration = 0;
         int minuteDuration = 0;
         int secondDuration = 0;
         // The two indexes move left through format and value together. Each case decides how many
         // positions of each to consume, so the format's layout has to mirror the value's layout
         // character for character.
         int posFormat = posEnd - 1;
         int posContent = lenChaine - 1;

         // walk format and value from the end
         while(posFormat >= 0) {
            char c = format.charAt(posFormat);
            // When the value runs out before the format, the rest of the format is skipped and the
            // fields read so far are used.
            if (posContent < 0) {
               break;
            }

            switch(c) {
            case '+':
               if (posContent >= 0) {
                  int index;
                  try {
                     // 45 is the code of '-'. indexOf from posContent returns posContent only when
                     // the value character under the '+' is '-', and only then is the duration
                     // negative.
                     index = duration.indexOf(45, posContent);
                  } catch (NumberFormatException e) {
                     throw e;
                  }

                  if (index == posContent) {
                     signe = -1;
                  }
               }

               --posContent;
               --posFormat;
               break;
            case 'H':
               if (posFormat >= 1) {
                  int index1;
                  try {
                     // Hours are read only when strings[140] starts exactly one position before
                     // the 'H'. Then the two value characters ending at posContent are read and
                     // both indexes step back by two. Otherwise the 'H' consumes one position of
                     // each and reads nothing.
                     index1 = format.indexOf(strings[140], posFormat - 1);
                  } catch (NumberFormatException e) {
                     throw e;
                  }

                  if (index1 == posFormat - 1) {
                     partContent = duration.substring(Math.max(0, posContent - 1), Math.min(lenChaine, posContent + 1));
                     hourDuration = parseInt(partContent);
                     posContent -= 2;
                     posFormat -= 2;
                     break;
                  }
               }

               --posContent;
               --posFormat;
               break;
            case 'J':
               StringBuffer sb = new StringBuffer();

               // Days take every consecutive digit ending at posContent, so their width is not
               // fixed. The digits are collected right to left and reversed: for "123", the buffer
               // gets 3, 2, 1 and reversing gives 123.
               while(posContent >= 0) {
                  try {
                     if (!Character.isDigit(duration.charAt(posContent))) {
                        break;
                     }
                  } catch (NumberFormatException e) {
                     throw e;
                  }

                  sb.append(duration.charAt(posContent));
                  --posContent;
               }

               // A run with no digits is empty, and parseInt of the empty text gives 0 days.
               dayDuration = parseInt(sb.reverse().toString());
               --posFormat;
               break;
            case 'L':
               // Milliseconds accept three widths. A three-letter token (strings[141]) takes three
               // digits as they are. A two-letter token (strings[139]) takes two digits times 10.
               // A lone 'L' takes one digit times 100. So "250" gives 250, "25" gives 250 and "5"
               // gives 500.
               if (posFormat >= 2) {
                  int index1;
                  try {
                     index1 = format.indexOf(strings[141], posFormat - 2);
                  } catch (NumberFormatException e) {
                     throw e;
                  }

                  if (index1 == posFormat - 2) {
                     // Math.max and Math.min clip the range to the value, so a value shorter than
                     // the token yields fewer digits instead of an exception.
                     partContent = duration.substring(Math.max(posContent - 2, 0), Math.min(lenChaine, posContent + 1));
                     millisecondDuration = parseInt(partContent);
                     posContent -= 3;
                     posFormat -= 3;
                     break;
                  }
               }

               if (posFormat >= 1) {
                  int index1;
                  try {
                     index1 = format.indexOf(strings[139], posFormat - 1);
                  } catch (NumberFormatException e) {
                     throw e;
                  }

                  if (index1 == posFormat - 1) {
                     partContent = duration.substring(Math.max(0, posContent - 1), Math.min(lenChaine, posContent + 1));
                     // Two digits are hundredths of a second, so multiplying by 10 gives
                     // milliseconds.
                     millisecondDuration = parseInt(partContent) * 10;
                     posContent -= 2;
                     posFormat -= 2;
                     break;
                  }
               }

               partContent = duration.substring(Math.max(0, posContent), Math.min(lenChaine, posContent + 1));
               // One digit is tenths of a second, so multiplying by 100 gives milliseconds.
               millisecondDuration = parseInt(partContent) * 100;
               --posContent;
               --posFormat;
               break;
            case 'M':
               if (posFormat >= 1) {
                  int index1;
                  try {
                     // Minutes follow the same rule as hours, using the token strings[138].
                     index1 = format.indexOf(strings[138], posFormat - 1);
                  } catch (NumberFormatException e) {
                     throw e;
                  }

                  if (index1 == posFormat - 1) {
                     partContent = duration.substring(Math.max(0, posContent - 1), Math.min(lenChaine, posContent + 1));
                     minuteDuration = parseInt(partContent);
                     posContent -= 2;
                     posFormat -= 2;
                     break;
                  }
               }

               --posContent;
               --posFormat;
               break;
            case 'S':
               if (posFormat >= 1) {
                  int index1;
                  try {
                     // Seconds follow the same rule as hours, using the token strings[142].
                     index1 = format.indexOf(strings[142], posFormat - 1);
                  } catch (NumberFormatException e) {
                     throw e;
                  }

                  if (index1 == posFormat - 1) {
                     partContent = duration.substring(Math.max(0, posContent - 1), Math.min(lenChaine, posContent + 1));
                     secondDuration = parseInt(partContent);
                     posContent -= 2;
                     posFormat -= 2;
                     break;
                  }
               }

               --posContent;
               --posFormat;
               break;
            default:
               // Any other format character acts as a separator. It consumes one position of each
               // string without checking that the value has the same character there.
               --posContent;
               --posFormat;
            }
         }

         // The sign goes to the constructor separately from the field values that were read.
         return new WDDuree(dayDuration, hourDuration, minuteDuration, secondDuration, millisecondDuration, signe);
      }
   }

   /**
    * Builds the same year-month-day text with '-' separators as toDateString.
    */
   public static final String toIsoDate(WDDate wdDate) {
      StringBuffer dateCompacte = new StringBuffer(10);
      dateCompacte.append(wdDate.getChaineAnnee()).append('-').append(wdDate.getChaineMois()).append('-').append(wdDate.getChaineJour());
      return dateCompacte.toString();
   }

   /**
    * Builds the same text as toIsoDateTime, in two append chains.
    */
   public static final String toIsoDateTimeBuffered(WDDateHeure wdDateHeure) {
      StringBuffer sb = new StringBuffer(23);
      sb.append(wdDateHeure.getChaineAnnee()).append('-').append(wdDateHeure.getChaineMois()).append('-').append(wdDateHeure.getChaineJour()).append('T');
      sb.append(wdDateHeure.getChaineHeure()).append(':').append(wdDateHeure.getChaineMinute()).append(':').append(wdDateHeure.getChaineSeconde()).append('.').append(wdDateHeure.getChaineMilliseconde());
      return sb.toString();
   }

   /**
    * Works like toCompactTime but keeps at most two millisecond characters.
    */
   public static final String toCompactTimeShort(WDHeure heure) {
      // Math.min keeps the substring within bounds: "123" becomes "12", while "5" stays "5".
      int l = Math.min(heure.getChaineMilliseconde().length(), 2);
      StringBuffer sHeure = new StringBuffer(11);
      sHeure.append(heure.getChaineHeure()).append("").append(heure.getChaineMinute()).append("").append(heure.getChaineSeconde()).append("").append(heure.getChaineMilliseconde().substring(0, l));
      return sHeure.toString();
   }

   /**
    * Returns the full getDateFormat output. A null date returns strings[14], the same text
    * normalizeDuration returns when nothing matches.
    */
   public static final String formatDateIso(Date date) {
      String sResultat;
      if (date == null) {
         try {
            sResultat = strings[14];
         } catch (NumberFormatException e) {
            throw e;
         }
      } else {
         sResultat = getDateFormat().format(date);
      }

      return sResultat;
   }

   /**
    * Always uses LocaleCharsetMapper's charset, whatever the project mode, unlike decodeBytes.
    */
   public static final String decodeBytesDefault(byte[] data) {
      return decodeBytesWithCharset(data, LocaleCharsetMapper.getCharsetName());
   }

   /**
    * Builds the formatter from strings[12] on the first call. SimpleDateFormat starts in the
    * default time zone, and formatDateInZone restores that zone after any temporary change.
    */
   private static SimpleDateFormat getZonedDateFormat() {
      try {
         if (zonedDateFormat == null) {
            zonedDateFormat = new SimpleDateFormat(strings[12]);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return zonedDateFormat;
   }

   /**
    * Always encodes with LocaleCharsetMapper's charset, whatever the project mode, unlike
    * encodeString.
    */
   public static final byte[] getBytesDefault(String text) {
      return getBytesWithCharset(text, LocaleCharsetMapper.getCharsetName());
   }

   /**
    * Joins the day, month and year texts in that order with the separator literals between them.
    */
   public static final String toDayMonthYear(WDDate wdDate) {
      return wdDate.getChaineJour() + "" + wdDate.getChaineMois() + "" + wdDate.getChaineAnnee();
   }

   /**
    * Builds hour:minute:second.millisecond from the WDHeure getters.
    */
   public static final String toTimeWithSeparators(WDHeure wdHeure) {
      StringBuffer sHeure = new StringBuffer(12);
      sHeure.append(wdHeure.getChaineHeure()).append(':').append(wdHeure.getChaineMinute()).append(':').append(wdHeure.getChaineSeconde()).append('.').append(wdHeure.getChaineMilliseconde());
      return sHeure.toString();
   }

   /**
    * Reads a date from jourOrigine according to format and returns it as an 8-digit year-month-day
    * text. It returns "" when a field is missing or zero, when the value is not consumed exactly,
    * or when the value is too short for a field.
    */
   public static final String normalizeDateString(String jourOrigine, String format) {
      // extra characters consumed when a single-letter day/month field holds two digits
      int nbCarSup = 0;
      // Uppercasing lets lowercase format letters reach the uppercase cases. Cutting format to the
      // value's length keeps the loop from looking for fields beyond the end of the value.
      format = format.toUpperCase();
      if (format.length() > jourOrigine.length()) {
         format = format.substring(0, jourOrigine.length());
      }

      int lg = format.length();
      char[] refConstant = new char[4];
      String rc = "";

      try {
         int iJour = 0;
         int iMois = 0;
         int iAnnee = 0;

         // i indexes the format, and the value is read at nbCarSup + i. Each single-letter field
         // that turns out to hold two digits therefore shifts every later field one character to
         // the right.
         for(int i = 0; i < lg; ++i) {
            char c = format.charAt(i);
            switch(c) {
            case 'A':
            case 'Y':
               Arrays.fill(refConstant, c);

               int indexAnnee;
               try {
                  indexAnnee = format.indexOf(new String(refConstant, 0, 4));
               } catch (IndexOutOfBoundsException e) {
                  throw e;
               }

               // Four equal letters, such as "AAAA" or "YYYY", read four digits and skip three
               // more format positions. indexOf without a start position finds the first such run,
               // so only a run that begins at i matches here.
               if (indexAnnee == i) {
                  iAnnee = parseInt(jourOrigine.substring(nbCarSup + i, nbCarSup + i + 4));
                  i += 3;
               } else {
                  indexAnnee = format.indexOf(new String(refConstant, 0, 2), i);
                  if (indexAnnee == i) {
                     // two-digit year: pick the century from its value
                     String tempAnnee = jourOrigine.substring(nbCarSup + i, nbCarSup + i + 2);
                     int tempIAnnee = parseInt(tempAnnee);
                     // A two-digit year up to 50 gets the prefix strings[143], one above 50 gets
                     // strings[144], and the joined text is parsed as the full year.
                     iAnnee = parseInt(tempIAnnee <= 50 ? strings[143] + tempAnnee : strings[144] + tempAnnee);
                     ++i;
                  }
               }
               break;
            case 'D':
            case 'J':
               Arrays.fill(refConstant, c);
               // A doubled letter ("JJ" or "DD") reads two digits. A single letter compares a
               // one-digit read with a two-digit read: for "12" they are 1 and 12, so 12 is kept
               // and nbCarSup grows by one; for "1/" both give 1 because parseInt stops at '/', so
               // one character is used.
               if (format.indexOf(new String(refConstant, 0, 2), i) == i) {
                  iJour = parseInt(jourOrigine.substring(nbCarSup + i, nbCarSup + i + 2));
                  ++i;
               } else if (format.indexOf(c, i) == i) {
                  iJour = parseInt(jourOrigine.substring(nbCarSup + i, nbCarSup + i + 1));
                  int iJourTemp = parseInt(jourOrigine.substring(nbCarSup + i, nbCarSup + i + 2));
                  if (iJour != iJourTemp) {
                     iJour = iJourTemp;
                     ++nbCarSup;
                  }
               }
               break;
            case 'M':
               int indexMonth;
               // When strings[138] starts at i, the month takes two digits. Otherwise it uses the
               // same widening rule as a single-letter day.
               if (format.indexOf(strings[138], i) == i) {
                  indexMonth = parseInt(jourOrigine.substring(nbCarSup + i, nbCarSup + i + 2));
                  iMois = indexMonth;
                  ++i;
               } else if (format.indexOf("", i) == i) {
                  indexMonth = parseInt(jourOrigine.substring(nbCarSup + i, nbCarSup + i + 1));
                  int iMoisTemp = parseInt(jourOrigine.substring(nbCarSup + i, nbCarSup + i + 2));
                  if (indexMonth != iMoisTemp) {
                     iMois = iMoisTemp;
                     ++nbCarSup;
                  } else {
                     iMois = indexMonth;
                  }
               }
               break;
            default:
               break;
            }
         }

         // A zero field means its letter never appeared in the format or the value held 0 there,
         // and either case gives "".
         if (iAnnee == 0 || iMois == 0 || iJour == 0) {
            return "";
         }

         try {
            // The value must be used up exactly, counting the extra digits taken by widened
            // fields; any text left over gives "".
            if (jourOrigine.length() != nbCarSup + lg) {
               return "";
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         StringBuffer sb = new StringBuffer(8);
         // Each field is zero-padded to a fixed width, 4 + 2 + 2 digits: year 123, month 3, day 9
         // gives "01230309".
         sb.append(padWithZeros(iAnnee, 4)).append(padWithZeros(iMois, 2)).append(padWithZeros(iJour, 2));
         rc = sb.toString();
      } catch (IndexOutOfBoundsException e) {
         // value shorter than the format: empty result
      }

      return rc;
   }

   /**
    * Returns the getDateTimeFormat output. A null date returns strings[135], which normalizeDate
    * also returns when nothing matches and formatDateCompact returns for null.
    */
   public static final String formatDateTime(Date date) {
      String sResultat;
      if (date == null) {
         try {
            sResultat = strings[135];
         } catch (NumberFormatException e) {
            throw e;
         }
      } else {
         sResultat = getDateTimeFormat().format(date);
      }

      return sResultat;
   }

   public static final String toHexString(byte[] value) {
      char[] hexadecimales = new char[]{};
      char[] hexa = new char[value.length * 2];

      for(int i = 0; i < value.length; ++i) {
         int input = value[i];
         // Masking with 255 turns a negative byte into its unsigned value, so -1 becomes 255, with
         // a high nibble of 15 and a low nibble of 15, instead of a negative index.
         input &= 255;
         hexa[i * 2] = hexadecimales[input >>> 4];
         hexa[i * 2 + 1] = hexadecimales[input & 15];
      }

      return new String(hexa);
   }

   /**
    * Creates the calendar on the first call with Locale.FRANCE and the default time zone. Every
    * caller gets and changes this same instance.
    */
   public static final GregorianCalendar getCalendar() {
      try {
         if (calendar == null) {
            calendar = new GregorianCalendar(Locale.FRANCE);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return calendar;
   }

   /**
    * Tests only the first one to three characters, so "1abc" counts as numeric. A null or empty
    * string gives false.
    */
   public static boolean isNumericString(String str) {
      boolean rc = false;
      if (str != null) {
         try {
            if (str.equals("")) {
               return rc;
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         // A sign must be followed by a digit ("-5"), or by '.' and then a digit ("-.5"). A lone
         // "+" or "-" gives false.
         char firstChar = str.charAt(0);
         boolean ok;
         switch(firstChar) {
         case '+':
         case '-':
            if (str.length() <= 1) {
               return rc;
            }

            char secondChar = str.charAt(1);

            try {
               ok = Character.isDigit(secondChar);
            } catch (NumberFormatException e) {
               throw e;
            }

            if (!ok) {
               // After a sign, '.' needs a third character that is a digit; "+." gives false.
               if (secondChar == '.') {
                  try {
                     if (str.length() > 2 && Character.isDigit(str.charAt(2))) {
                        rc = true;
                     }
                  } catch (NumberFormatException e) {
                     throw e;
                  }
               }
               break;
            }

            rc = true;
            break;
         case '.':
            try {
               if (str.length() > 1 && Character.isDigit(str.charAt(1))) {
                  rc = true;
               }
               break;
            } catch (NumberFormatException e) {
               throw e;
            }
         default:
            // Any other first character is accepted only if it is a digit; ".x" was already
            // rejected in the '.' case.
            ok = Character.isDigit(firstChar);
            if (ok) {
               return true;
            }

            rc = false;
         }
      }

      return rc;
   }

   public static byte[] intToBytes(int x) {
      return new byte[]{};
   }

   /**
    * Matches the date against the cached pattern and builds a text from its first three groups. A
    * null date, or one that does not match, returns strings[135]; an empty date returns "".
    */
   public static final String normalizeDate(String date) {
      if (date != null) {
         try {
            if (date.equals("")) {
               return "";
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         StringBuffer resultat = new StringBuffer(8);
         Pattern p = getDatePattern();
         Matcher m = p.matcher(date);
         if (m.find()) {
            int nbGroup = m.groupCount();

            // missing parts are filled with defaults
            for(int i = 1; i <= 3; ++i) {
               String val = null;
               // A group index above groupCount is treated as missing instead of being passed to
               // group, which would throw. Missing or empty groups get defaults: strings[99] for
               // group 1 and strings[97] for groups 2 and 3.
               if (i <= nbGroup) {
                  val = m.group(i);
               }

               try {
                  if (val != null && !val.equals("")) {
                     resultat.append(val);
                     continue;
                  }
               } catch (NumberFormatException e) {
                  throw e;
               }

               switch(i) {
               case 1:
                  resultat.append(strings[99]);
                  break;
               case 2:
               case 3:
                  try {
                     resultat.append(strings[97]);
                     break;
                  } catch (NumberFormatException e) {
                     throw e;
                  }
               }
            }

            return resultat.toString();
         }
      }

      return strings[135];
   }

   /**
    * Keeps the first six characters of the getDateFormat output; a null date returns strings[13].
    */
   public static final String formatDateYYMMDD(Date date) {
      String sResultat;
      if (date == null) {
         try {
            sResultat = strings[13];
         } catch (NumberFormatException e) {
            throw e;
         }
      } else {
         sResultat = getDateFormat().format(date).substring(0, 6);
      }

      return sResultat;
   }

   /**
    * Builds the formatter from strings[102] on the first call and reuses it after that.
    */
   private static SimpleDateFormat getDateTimeFormat() {
      try {
         if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat(strings[102]);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return dateTimeFormat;
   }

   /**
    * Reverses toJulianDay: day 1 is the first day of 1800, and 366 is 365 days later.
    */
   public static Date julianToDate(int jour) {
      GregorianCalendar dCal = getCalendar();
      dCal.clear();
      dCal.set(1800, Calendar.JANUARY, 1);
      dCal.add(5, jour - 1);
      int correction = 0;

      // dates before the switch to the Gregorian calendar
      try {
         // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The correction applies to any year
         // before 1582, and to 1582 when the month is at most November and the day at most 4. The
         // correction itself uses the same formula as toJulianDay.
         if (dCal.get(1) < 1582 || dCal.get(1) == 1582 && dCal.get(2) <= Calendar.NOVEMBER && dCal.get(5) <= 4) {
            int siecle = (dCal.get(1) - 1500) / 100;
            correction = 10 - (siecle - siecle / 4);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      // Going back by the correction gives the date for early day numbers; later dates get a
      // correction of 0 and do not move.
      dCal.add(5, -correction);
      return dCal.getTime();
   }

   /**
    * Subtracts one only from values of at least 1: 1 gives 0, while 0 and -3 are returned
    * unchanged.
    */
   public static final int decrementPositive(int nValeur) {
      return nValeur >= 1 ? nValeur - 1 : nValeur;
   }

   /**
    * Works like normalizeDate with seven groups; a null date, or one that does not match, returns
    * strings[101], and an empty date returns "".
    */
   public static final String normalizeDateTime(String date) {
      if (date != null) {
         try {
            if (date.equals("")) {
               return "";
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         StringBuffer resultat = new StringBuffer(17);
         Pattern p = getDateTimePattern();
         Matcher m = p.matcher(date);
         if (m.find()) {
            int nbGroup = m.groupCount();

            // missing parts are filled with defaults
            for(int i = 1; i <= 7; ++i) {
               String val = null;
               if (i <= nbGroup) {
                  val = m.group(i);
               }

               try {
                  if (val != null && !val.equals("")) {
                     resultat.append(val);
                     continue;
                  }
               } catch (NumberFormatException e) {
                  throw e;
               }

               // Defaults by group: strings[99] for group 1, strings[97] for groups 2 and 3,
               // strings[98] for groups 4 to 6, and strings[100] for group 7.
               switch(i) {
               case 1:
                  resultat.append(strings[99]);
                  break;
               case 2:
               case 3:
                  try {
                     resultat.append(strings[97]);
                     break;
                  } catch (NumberFormatException e) {
                     throw e;
                  }
               case 4:
               case 5:
               case 6:
                  resultat.append(strings[98]);
                  break;
               case 7:
                  resultat.append(strings[100]);
               }
            }

            return resultat.toString();
         }
      }

      return strings[101];
   }

   /**
    * Keeps the first eight characters of the getDateFormat output; a null date returns
    * strings[135].
    */
   public static final String formatDateCompact(Date date) {
      String sResultat;
      if (date == null) {
         try {
            sResultat = strings[135];
         } catch (NumberFormatException e) {
            throw e;
         }
      } else {
         sResultat = getDateFormat().format(date).substring(0, 8);
      }

      return sResultat;
   }

   /**
    * Compiles strings[15] on the first call and returns the cached Pattern after that.
    */
   private static Pattern getDurationPattern() {
      try {
         if (durationPattern == null) {
            durationPattern = Pattern.compile(strings[15]);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return durationPattern;
   }

   /**
    * Formats with the zoned formatter in its current zone, since a null zone skips the zone switch
    * in formatDateInZone.
    */
   public static final String formatDate(Date date) {
      return formatDateInZone(date, (TimeZone)null);
   }

   /**
    * Compiles strings[11] on the first call and returns the cached Pattern after that.
    */
   private static Pattern getDatePattern() {
      try {
         if (datePattern == null) {
            datePattern = Pattern.compile(strings[11]);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return datePattern;
   }

   /**
    * Chooses the charset the same way decodeBytes does, so the bytes decode back with decodeBytes
    * under the same project mode.
    */
   public static final byte[] encodeString(String text) {
      String encoding;
      try {
         encoding = WDProjet.getInstance().isModeAnsi() ? LocaleCharsetMapper.getCharsetName() : strings[103];
      } catch (NumberFormatException e) {
         throw e;
      }

      return getBytesWithCharset(text, encoding);
   }

   /**
    * Lenient integer parser: trims the text, accepts one leading '+' or '-', then reads digits
    * until the first non-digit.
    */
   public static final int parseInt(String sChaine) {
      int resultat = 0;
      int signe = 1;
      char[] _chaine = sChaine.trim().toCharArray();

      try {
         if (_chaine.length != 0) {
            int i = 0;
            if (_chaine[0] == '+') {
               i = 1;
            } else if (_chaine[0] == '-') {
               signe = -1;
               i = 1;
            }

            while(true) {
               try {
                  // "12ab" gives 12, while "abc" and "" give 0, so bad text never raises an
                  // exception here. Character.isDigit accepts any Unicode decimal digit, and
                  // Character.digit gives its value.
                  if (i >= _chaine.length || !Character.isDigit(_chaine[i])) {
                     break;
                  }
               } catch (NumberFormatException e) {
                  throw e;
               }

               resultat *= 10;
               resultat += Character.digit(_chaine[i], 10);
               ++i;
            }
         }

         return signe * resultat;
      } catch (NumberFormatException e) {
         throw e;
      }
   }

   /**
    * Builds the formatter from strings[147] on the first call and reuses it after that.
    */
   private static SimpleDateFormat getDateFormat() {
      try {
         if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(strings[147]);
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      return dateFormat;
   }

   /**
    * Maps a type name to a type code: strings[2] gives 1, and the other listed names give 24, 26,
    * 27, 8, 9, 25, 10 or 12. strings[6] and any unlisted name both return
    * WDChaine.getTypeChaineAnsiOuUnicode. Codes 24 to 27 are the ones toDate, toTime, toDateTime
    * and toDuration pass to AllocationFactory.cVarFromVar.
    */
   public static int getTypeCode(String type) {
      try {
         if (!type.equals(strings[2])) {
            try {
               if (type.equals(strings[6])) {
                  return WDChaine.getTypeChaineAnsiOuUnicode();
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[5])) {
                  return 24;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[8])) {
                  return 26;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[9])) {
                  return 27;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[3])) {
                  return 8;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[10])) {
                  return 9;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[4])) {
                  return 25;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[1])) {
                  return 10;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            try {
               if (type.equals(strings[7])) {
                  return 12;
               } else {
                  return WDChaine.getTypeChaineAnsiOuUnicode();
               }
            } catch (NumberFormatException e) {
               throw e;
            }
         } else {
            return 1;
         }
      } catch (NumberFormatException e) {
         throw e;
      }
   }

   /**
    * Returns true for text equal to strings[146]. Other text goes through the lenient parseInt and
    * is true when the result is nonzero: " -1" and "2" give true, while "0" and "abc" give false.
    */
   public static final boolean parseBoolean(String value) {
      boolean ret = true;

      try {
         if (value.equals(strings[146])) {
            return ret;
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      int val = 0;

      try {
         val = parseInt(value);
      } catch (NumberFormatException e) {
         throw e;
      }

      if (val == 0) {
         ret = false;
      }

      return ret;
   }

   /**
    * Works like normalizeDate with four groups: strings[98] is the default for groups 1 to 3 and
    * strings[100] for group 4. A null value, or one that does not match, returns strings[14], and
    * an empty value returns "".
    */
   public static final String normalizeDuration(String value) {
      if (value != null) {
         try {
            if (value.equals("")) {
               return "";
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         StringBuffer resultat = new StringBuffer(9);
         Pattern p = getDurationPattern();
         Matcher m = p.matcher(value);
         if (m.find()) {
            int nbGroup = m.groupCount();

            // missing parts are filled with defaults
            for(int i = 1; i <= 4; ++i) {
               String val = null;
               if (i <= nbGroup) {
                  val = m.group(i);
               }

               try {
                  if (val != null && !val.equals("")) {
                     resultat.append(val);
                     continue;
                  }
               } catch (NumberFormatException e) {
                  throw e;
               }

               switch(i) {
               case 4:
                  resultat.append(strings[100]);
                  break;
               default:
                  try {
                     resultat.append(strings[98]);
                  } catch (NumberFormatException e) {
                     throw e;
                  }
               }
            }

            return resultat.toString();
         }
      }

      return strings[14];
   }

   /**
    * Lenient decimal parser: optional sign, integer digits, optional '.', fraction digits, then an
    * optional exponent. Reading stops at the first character that does not fit, and empty text
    * gives 0.0.
    */
   public static final double parseDouble(String sChaine) {
      double resultat = 0.0D;
      int signe = 1;
      int signeExposant = 1;
      int v = 0;
      char[] _chaine = sChaine.trim().toCharArray();

      try {
         if (_chaine.length == 0) {
            return resultat;
         }

         int i = 0;
         if (_chaine[0] == '+') {
            signe = 1;
            i = 1;
         } else if (_chaine[0] == '-') {
            signe = -1;
            i = 1;
         }

         while(true) {
            try {
               if (i >= _chaine.length || !Character.isDigit(_chaine[i])) {
                  break;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            resultat *= 10.0D;
            resultat += (double)Character.digit(_chaine[i], 10);
            ++i;
         }

         try {
            if (i < _chaine.length && _chaine[i] == '.') {
               ++i;
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         // decimals are read into the mantissa and counted in v
         while(true) {
            try {
               if (i >= _chaine.length || !Character.isDigit(_chaine[i])) {
                  break;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            // Fraction digits are added to the same mantissa, and v counts them, so the decimal
            // point is applied once at the end.
            resultat *= 10.0D;
            resultat += (double)Character.digit(_chaine[i], 10);
            ++v;
            ++i;
         }

         try {
            // 'd' and 'D' mark an exponent just as 'e' and 'E' do. A marker with no digits after
            // it gives an exponent of 0, so "5e" reads as 5.
            if (i < _chaine.length && (_chaine[i] == 'e' || _chaine[i] == 'E' || _chaine[i] == 'd' || _chaine[i] == 'D')) {
               ++i;
               if (i < _chaine.length && _chaine[i] == '+') {
                  ++i;
               } else if (i < _chaine.length && _chaine[i] == '-') {
                  ++i;
                  signeExposant = -1;
               }
            }
         } catch (NumberFormatException e) {
            throw e;
         }

         int exposant = 0;

         try {
            while(i < _chaine.length && Character.isDigit(_chaine[i])) {
               exposant *= 10;
               exposant += Character.digit(_chaine[i], 10);
               ++i;
            }

            exposant *= signeExposant;
         } catch (NumberFormatException e) {
            throw e;
         }

         // The mantissa is scaled by a single power of ten. For "12.5e2", the mantissa is 125, v
         // is 1 and the exponent is 2, giving 125 * 10^(2 - 1) = 1250.
         return (double)signe * resultat * Math.pow(10.0D, exposant - v);
      } catch (NumberFormatException e) {
         throw e;
      }
   }

   /**
    * Reads a signed run of digits into a long, using the same stopping rule as parseInt; empty
    * text gives 0.
    */
   public static final long parseLong(String sChaine) {
      int signe = 1;
      long resultat = 0L;
      int i = 0;
      char[] _chaine = sChaine.trim().toCharArray();

      try {
         if (_chaine.length == 0) {
            return (long)signe * resultat;
         }

         if (_chaine[0] == '+') {
            i = 1;
         } else if (_chaine[0] == '-') {
            signe = -1;
            i = 1;
         }

         while(true) {
            try {
               if (i >= _chaine.length || !Character.isDigit(_chaine[i])) {
                  break;
               }
            } catch (NumberFormatException e) {
               throw e;
            }

            resultat *= 10L;
            resultat += (long)Character.digit(_chaine[i], 10);
            ++i;
         }

         return (long)signe * resultat;
      } catch (NumberFormatException e) {
         throw e;
      }
   }

   /**
    * Applies the same mapping as toIdentifier, but the whole text is lowercased first and '.' is
    * kept.
    */
   public static String toLowerIdentifier(String s) {
      s = ByteUtils.normalize(s);
      s = s.toLowerCase();
      StringBuffer sb = new StringBuffer();
      char c = 0;

      try {
         for(int i = 0; i < s.length(); ++i) {
            c = s.charAt(i);
            switch(c) {
            case ' ':
            case '!':
            case '_':
               sb.append('_');
               break;
            case '$':
               sb.append('S');
               break;
            case '.':
               sb.append('.');
               break;
            case '@':
               sb.append('A');
               break;
            default:
               try {
                  if (Character.isLetterOrDigit(c)) {
                     sb.append(c);
                  } else if (i > 0) {
                     try {
                        if (s.charAt(i - 1) != '_') {
                           sb.append('_');
                        }
                     } catch (NumberFormatException e) {
                        throw e;
                     }
                  }
               } catch (NumberFormatException e) {
                  throw e;
               }
            }
         }
      } catch (NumberFormatException e) {
         throw e;
      }

      String newColName = sb.toString();
      if (newColName.equals("")) {
         newColName = "";
      }

      // A leading digit is dropped and the literal prefix takes its place; otherwise the text is
      // returned as built.
      return Character.isDigit(newColName.charAt(0)) ? "" + newColName.substring(1, newColName.length()) : newColName;
   }

   static {
      // Runs once when the class is loaded, before any static method can read the table.
      strings = new String[]{decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};
   }

    // single-character constants are pre-masked before decoding
    private static char[] toChars(String s) {
        // toCharArray returns a new array, so decode can overwrite it. Only single-character
        // inputs get the extra XOR before decode.
        char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 0x74;
        }

        return charArray;
    }

    // XOR-decodes an obfuscated string constant with a 5-char cycling key
    private static String decode(char[] array) {
        // Overwrites the array it receives and returns an interned String, so equal entries share
        // one instance.
        int length = array.length;
        for (int i = 0; length > i; i++) {
            char c = array[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 116;
                    break;
            }
            array[i] = ((char) (key ^ c));
        }
        return new String(array).intern();
    }
}
