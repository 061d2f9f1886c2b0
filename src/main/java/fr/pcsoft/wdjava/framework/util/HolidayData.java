/*
 * Static calendar helpers for the WL date, time and duration types. They cover localized month and
 * day names, Gregorian Easter, week and month boundary dates, elapsed-time strings and mask-driven
 * formatting of dates, times and durations. Names come from the current WDProjet settings first,
 * with WDMSG texts as the fallback. Mask tokens and message keys are the private constants at the
 * end of the class, all read from lookupStrings, which is built once during class initialization.
 * Apart from the two public default-string fields, the class keeps no state.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HolidayData {
	public static final byte DECEMBRE=12;
	public static final byte NOVEMBRE=11;
	public static final byte OCTOBRE=10;
	public static final byte SEPTEMBRE=9;
	public static final byte AOUT=8;
	public static final byte JUILLET=7;
	public static final byte JUIN=6;
	public static final byte MAI=5;
	public static final byte AVRIL=4;
	public static final byte MARS=3;
	public static final byte FEVRIER=2;
	public static final byte JANVIER=1;
	
	/**
	 * Days are numbered Monday=1 through Sunday=7, unlike Calendar, where Sunday=1; toIsoDayOfWeek
	 * and toCalendarDayOfWeek convert between the two numberings.
	 */
	public static final byte LUNDI=1;
	public static final byte MARDI=2;
	public static final byte MERCREDI=3;
	public static final byte JEUDI=4;
	public static final byte VENDREDI=5;
	public static final byte SAMEDI=6;
	public static final byte DIMANCHE=7;

	
	public static final int NB_JOUR_SEMAINE=7;

	public static String ms_strDateDefaut = null;

	public static String ms_strHeureDefaut = null;

	/**
	 * Non-leap month lengths, January at index 0. Only getDateDifference reads the table, and it
	 * works on a clone.
	 */
	private final static int[] daysPerMonth={31,28,31,30,31,30,31,31,30,31,30,31};
	
	public static final int getCurrentYear() {
		return(new WDDate()._getAnnee());
	}
	
	public static final String getCurrentDateString() {
		return(ValueConverter.formatDate(new Date()));
	}

	public static final String getCurrentDateCompact() {
		// Only the first 8 characters of the compact form are kept, so anything after them is
		// dropped.
		return(ValueConverter.formatDateCompact(new Date()).substring(0,8));
	}

	public static final String getCurrentTimeString() {
		return(ValueConverter.formatDateTime(new Date()));
	}
	
	public static final int getCurrentMonth() {
		return(new WDDate()._getMois());
	}
	
	public static final boolean isValidDate(WDDate wdDate) {
		// A date whose string form is not exactly 8 characters is rejected before the WDDate's own
		// validity check runs.
		String strDate=wdDate.getString();
		if(strDate.length()!=8) {
			return(false);
		} else {
			return(wdDate.estValide());
		}
	}
	
	/**
	 * The project's month list is split into entries, and month N takes entry N-1. If the list is
	 * null or has fewer than N entries, the WDMSG text for that month is used instead.
	 */
	public static final String getMonthName(int _month) {
		String strMoisAnnee=WDProjet.getInstance().getMoisAnnee();
		String[] tabLib=null;
		if(strMoisAnnee!=null) {
			tabLib=ByteUtils.split(strMoisAnnee);
		}
		switch(_month) {
		case JANVIER   :return(tabLib!=null && tabLib.length>=1?tabLib[0]:WDMSG.getFormattedText(MSG_JANVIER));
		case FEVRIER   :return(tabLib!=null && tabLib.length>=2?tabLib[1]:WDMSG.getFormattedText(MSG_FEVRIER));
		case MARS      :return(tabLib!=null && tabLib.length>=3?tabLib[2]:WDMSG.getFormattedText(MSG_MARS));
		case AVRIL     :return(tabLib!=null && tabLib.length>=4?tabLib[3]:WDMSG.getFormattedText(MSG_AVRIL));
		case MAI       :return(tabLib!=null && tabLib.length>=5?tabLib[4]:WDMSG.getFormattedText(MSG_MAI));
		case JUIN      :return(tabLib!=null && tabLib.length>=6?tabLib[5]:WDMSG.getFormattedText(MSG_JUIN));
		case JUILLET   :return(tabLib!=null && tabLib.length>=7?tabLib[6]:WDMSG.getFormattedText(MSG_JUILLET));
		case AOUT      :return(tabLib!=null && tabLib.length>=8?tabLib[7]:WDMSG.getFormattedText(MSG_AOUT));
		case SEPTEMBRE :return(tabLib!=null && tabLib.length>=9?tabLib[8]:WDMSG.getFormattedText(MSG_SEPTEMBRE));
		case OCTOBRE   :return(tabLib!=null && tabLib.length>=10?tabLib[9]:WDMSG.getFormattedText(MSG_OCTOBRE));
		case NOVEMBRE  :return(tabLib!=null && tabLib.length>=11?tabLib[10]:WDMSG.getFormattedText(MSG_NOVEMBRE));
		// Every value outside 1..11, including 0, 13 or negative values, falls through to the
		// December entry.
		default  	   :return(tabLib!=null && tabLib.length>=12?tabLib[11]:WDMSG.getFormattedText(MSG_DECEMBRE));
		}
	}
	
	public static final String getMonthAbbrev(int _month) {
		String strMois=getMonthName(_month);
		// Under project language 5, June and July keep 4 characters so they remain distinct. All
		// other cases keep at most 3 characters, and shorter names are returned unchanged.
		if (WDProjet.getInstance().getLangueCourante()==5 && (_month==JUIN || _month==JUILLET)){
			if (strMois.length()>4)
				strMois=strMois.substring(0,4)+"";
		}
		else
			if (strMois.length()>3)
				strMois=strMois.substring(0,3)+"";
		return(strMois);
	}

	/**
	 * Uses the same lookup as getMonthName, with the project's day list indexed Monday=1 to entry
	 * 0.
	 */
	public static final String getDayName(int _jour) {
		String strJourSemaine=WDProjet.getInstance().getJourSemaine();
		String[] tabLib=null;
		if(strJourSemaine!=null) {
			tabLib=ByteUtils.split(strJourSemaine);
		}
		switch(_jour) {
		case LUNDI     :return(tabLib!=null && tabLib.length>=1?tabLib[0]:WDMSG.getFormattedText(MSG_LUNDI));
		case MARDI     :return(tabLib!=null && tabLib.length>=2?tabLib[1]:WDMSG.getFormattedText(MSG_MARDI));
		case MERCREDI  :return(tabLib!=null && tabLib.length>=3?tabLib[2]:WDMSG.getFormattedText(MSG_MERCREDI));
		case JEUDI     :return(tabLib!=null && tabLib.length>=4?tabLib[3]:WDMSG.getFormattedText(MSG_JEUDI));
		case VENDREDI  :return(tabLib!=null && tabLib.length>=5?tabLib[4]:WDMSG.getFormattedText(MSG_VENDREDI));
		case SAMEDI    :return(tabLib!=null && tabLib.length>=6?tabLib[5]:WDMSG.getFormattedText(MSG_SAMEDI));
		case DIMANCHE  :return(tabLib!=null && tabLib.length>=7?tabLib[6]:WDMSG.getFormattedText(MSG_DIMANCHE));
		// Unlike getMonthName, an out-of-range day yields an empty string rather than a default
		// name.
		default		   :return("");
		}
	}
	
	/**
	 * An empty name is returned as is, because only names longer than one character are cut.
	 */
	public static final String getDayInitial(int _jour) {
		String strJour=getDayName(_jour);
		if(strJour.length()>1) {
			return strJour.substring(0,1);
		}
		return strJour;
	}
	
	public static final String getDayAbbrev(int _jour) {
		String strJour=getDayName(_jour);
		if(strJour.length()>3) {
			return strJour.substring(0,3)+"";		
		}
		return strJour;
	}
	
	// Gregorian Easter Sunday as {year, month, day}, or null outside the supported years
	static short[] computeEaster(int year) {
		short[] result=null;
		// Years up to 1583 inclusive and years above 9999 yield null. Callers such as
		// getEasterDate must check for that.
		if(year>1583 && year<=9999) {
			int maxday=31;
			int nFirstSunday;
			int nAnnee=year;
			int iGoldenNumber= ( nAnnee % 19 ) + 1 ;
			int iCentury= ( nAnnee / 100 ) + 1  ;
			int iGoldenNumberTemp= ( 3 * iCentury / 4 - 12 ) ;
			int iCenturyTemp= ( 8 * iCentury + 5 ) / 25 - 5 ;
			nFirstSunday= ( 5 * nAnnee / 4 ) - iGoldenNumberTemp - 10  ;
			int nEpact= ( 11 * iGoldenNumber + 20  + iCenturyTemp - iGoldenNumberTemp  ) % 30;
			if((nEpact==25 && iGoldenNumber>11) || (nEpact==24)) {
				nEpact++;
			}
			int nFinalEpact= ( 44 - nEpact )  ;
			if(nFinalEpact<21) {
				nFinalEpact+=30;
			}
			// Worked example for 2024: golden number 11, century 21, the two corrections 3 and 1,
			// first-Sunday term 2517, epact 19, final epact 25. The result is 25+7-(2542%7)=31,
			// which gives March 31.
			int nNewEpact=nFinalEpact+7-(nFinalEpact+nFirstSunday)%7;
			int nMois=3;
			// A day count above 31 rolls into April. For 2025 the epact is 0, the final epact is
			// 44 and the count is 51-0=51, which gives April 51-31=20.
			if(nNewEpact>maxday) {
				nMois=4;
				nNewEpact-=maxday;
			}
			result=new short[3];
			result[0]=(short)nAnnee;
			result[1]=(short)nMois;
			result[2]=(short)nNewEpact;
		}
		return(result);
	}
	
	public static String getEasterDate(int year) {
		// Builds yyyymmdd, for example "20240331". The year always has 4 digits because of the
		// accepted range, and the month and day are zero-padded to 2 digits. An unsupported year
		// gives "".
		StringBuffer sbResult=new StringBuffer(8);
		short[] tabData=computeEaster(year);
		if(tabData==null) {
			return("");
		}
		sbResult.append(tabData[0]);
		sbResult.append(ValueConverter.padWithZeros(tabData[1], 2));
		sbResult.append(ValueConverter.padWithZeros(tabData[2], 2));
		return(sbResult.toString());
	}
	
	public static final int getIntervalDays(WDDate refDate,WDDate targetDate) {
		// Returns target minus reference, using each date's integer value.
		return(targetDate.getInt()-refDate.getInt());
	}
	
	public static final byte toIsoDayOfWeek(int nJourDate) {
		// Maps Calendar.MONDAY..SATURDAY to 1..6. Every other input, Calendar.SUNDAY included,
		// becomes DIMANCHE (7).
		byte nNoJour=DIMANCHE;
		switch (nJourDate) {
		case Calendar.MONDAY		:nNoJour=LUNDI;    break;
		case Calendar.TUESDAY		:nNoJour=MARDI; break;
		case Calendar.WEDNESDAY	:nNoJour=MERCREDI; break;
		case Calendar.THURSDAY		:nNoJour=JEUDI; break;
		case Calendar.FRIDAY		:nNoJour=VENDREDI;  break;
		case Calendar.SATURDAY		:nNoJour=SAMEDI;		break;
		default :                   nNoJour=DIMANCHE;  break;
		}
		return(nNoJour);
	}

	public static final int toCalendarDayOfWeek(int nJourDate) {
		int nNoJour=Calendar.SUNDAY;
		// Inverse of toIsoDayOfWeek: 1..6 become Monday..Saturday, and any other value, including
		// 7 and 0, becomes Calendar.SUNDAY.
		switch (nJourDate) {
		case 1    :nNoJour=Calendar.MONDAY;    break;
		case 2    :nNoJour=Calendar.TUESDAY;    break;
		case 3    :nNoJour=Calendar.WEDNESDAY;    break;
		case 4    :nNoJour=Calendar.THURSDAY;    break;
		case 5    :nNoJour=Calendar.FRIDAY;    break;
		case 6    :nNoJour=Calendar.SATURDAY;    break;
		default         :nNoJour=Calendar.SUNDAY;  break;
		}
		return(nNoJour);
	}

	/** Mois WL (JANVIER=1..DECEMBRE=12) vers le mois {@link Calendar} (JANUARY=0). */
	static final int toCalendarMonth(int nMois) {
		return nMois-1+Calendar.JANUARY;
	}

	/** Mois {@link Calendar} (JANUARY=0) vers le mois WL (JANVIER=1..DECEMBRE=12). */
	static final int fromCalendarMonth(int nMois) {
		return nMois-Calendar.JANUARY+1;
	}

	public static final WDDate getDateOfWeek(int _week,int _year,boolean _isoLundi) {
		// The Calendar uses the default time zone and starts at the current instant, so only the
		// year and the day of the year are forced.
		Calendar refCal=Calendar.getInstance();
		refCal.set(Calendar.YEAR,_year);
		refCal.set(Calendar.DAY_OF_YEAR,1);
		int nNoJourAnnee=refCal.get(Calendar.DAY_OF_WEEK);
		int nDelta=1;
		// Moves from January 1 to the Monday that starts week 1. With _isoLundi, a January 1 that
		// falls Tuesday to Thursday moves back into the previous year; otherwise it moves forward
		// to the next Monday. For example, 2025-01-01 is a Wednesday: it gives 2024-12-30 with
		// _isoLundi and 2025-01-06 without it.
		switch(nNoJourAnnee) {
			case Calendar.SUNDAY : nDelta=1;break;
			case Calendar.MONDAY : nDelta=0;break;
			case Calendar.TUESDAY : nDelta=_isoLundi?-1:6;break;
			case Calendar.WEDNESDAY : nDelta=_isoLundi?-2:5;break;
			case Calendar.THURSDAY : nDelta=_isoLundi?-3:4;break;
			case Calendar.FRIDAY : nDelta=3;break;
			case Calendar.SATURDAY : nDelta=2;break;
			default : nDelta=0;break;
		}
		refCal.add(Calendar.DAY_OF_YEAR,nDelta);
		// Week 1 is the base week, so week N adds (N-1)*7 days. Calendar rolls the year over if
		// the result passes December 31.
		refCal.add(Calendar.DAY_OF_YEAR,(_week-1)*NB_JOUR_SEMAINE);
		// The Calendar time is formatted as a date-time string and parsed back into a new date
		// variable through AllocationFactory.
		return((WDDate)AllocationFactory.cVarFromString(24,ValueConverter.formatDateTime(refCal.getTime())));
	}

	public static final WDDate getStartOfWeek(WDDate refDate) {
		WDDate refDate1;
		// A date that is not an internal variable is cloned, so the caller's object stays
		// untouched. An internal variable is modified in place and returned.
		if(!refDate.isVariableInterne()) {
			refDate1=(WDDate)refDate.getClone();
		} else {
			refDate1=refDate;
		}
		int nJourDate=refDate1.getNumeroJour();
		// Goes back getNumeroJour()-1 days, so a date whose day number is 3 moves back 2 days to
		// day number 1.
		refDate1.opDecProp(EWDPropriete.PROP_JOUR,new WDEntier(nJourDate-1));
		return(refDate1);
	}
	public static final WDDate getEndOfWeek(WDDate refDate) {
		WDDate refDate1;
		if(!refDate.isVariableInterne()) {
			refDate1=(WDDate)refDate.getClone();
		} else {
			refDate1=refDate;
		}
		// Goes forward 7-getNumeroJour() days; for example, day number 3 moves 4 days ahead to day
		// number 7.
		int nJourDate=refDate1.getNumeroJour();
		refDate1.opIncProp(EWDPropriete.PROP_JOUR,new WDEntier(NB_JOUR_SEMAINE-nJourDate));
		return(refDate1);
	}

	public static final WDDate getFirstDayOfMonth(WDDate refDate)  {
		WDDate refDate1;
		// Follows the same clone-or-modify-in-place rule as getStartOfWeek.
		if(!refDate.isVariableInterne()) {
			refDate1=(WDDate)refDate.getClone();
		} else {
			refDate1=refDate;
		}
		refDate1.setJour(1);
		return(refDate1);
	}
	public static final WDDate getLastDayOfMonth(WDDate refDate) {
		WDDate refDate1;
		// Same clone-or-modify rule; the end of the month is reached by setting the day to 31 on
		// the date variable.
		if(!refDate.isVariableInterne()) {
			refDate1=(WDDate)refDate.getClone();
		} else {
			refDate1=refDate;
		}
		refDate1.setJour(31);
		return(refDate1);
	}

	public static final WDDate createFirstDayOfMonth(int _year,int _month) {
		// A month outside 1..12 is reported through WDErreurManager before any date is allocated.
		if(_month<1 || _month>12) {
			WDErreurManager.throwMessages(new String[]{WDMSG.getFormattedMessage3(ERREUR_MOIS)});
		}
		WDDate refDate=(WDDate)AllocationFactory.cVar(24);
		// Year, month and day are set in this order on a freshly allocated date variable.
		refDate.setAnnee(_year);
		refDate.setMois(_month);
		refDate.setJour(1);
		return(refDate);
	}
	public static final WDDate createLastDayOfMonth(int _year,int _month) {
		// Same month check as createFirstDayOfMonth, then the day is set to 31 on the new date.
		if(_month<1 || _month>12) {
			WDErreurManager.throwMessages(new String[]{WDMSG.getFormattedMessage3(ERREUR_MOIS)});
		}
		WDDate refDate=(WDDate)AllocationFactory.cVar(24);
		refDate.setAnnee(_year);
		refDate.setMois(_month);
		refDate.setJour(31);
		return(refDate);
	}
	
	private static char[] stringToChars(String source) {
		// Only a one-character array is XORed with 0x63 before it goes to decodeString; longer
		// arrays pass through unchanged.
		char[] datas=source.toCharArray();
		if(datas.length==1) {
			datas[0]^=0x63;
		}
		return(datas);
	}
	
	// Elapsed years, months and days between two dates, as a 4+2+2 digit string
	public static final String getDateDifference(WDDate refDate1,WDDate refDate2) {
		// An invalid date, or refDate2 earlier than refDate1, gives "".
		if(!refDate1.estValide() || !refDate2.estValide()) {
			return("");
		}
		if(refDate2.opInf(refDate1)) {
			return("");
		}
		// Worked example from 2023-01-15 to 2024-03-10: 1 year, then 3>=1 gives 2 months. Because
		// 10<15, a month is borrowed: February 2024 has 29 days, so 29-15+10=24 days and 1 month.
		// The result is "00010124".
		int nAnnees=refDate2._getAnnee()-refDate1._getAnnee();
		int nMois;
		if(refDate2._getMois()>=refDate1._getMois()) {
			nMois=refDate2._getMois()-refDate1._getMois();
		} else {
			// When the end month is earlier in the year than the start month, one year is borrowed
			// and 12 months are added.
			nAnnees--;
			nMois=12-refDate1._getMois()+refDate2._getMois();
		}
		int nJours;
		if(refDate2._getJour()>=refDate1._getJour()) {
			nJours=refDate2._getJour()-refDate1._getJour();
		} else {
			// The borrowed days are the length of the month before refDate2's month, with January
			// wrapping to December. The index is then shifted to 0-based for the table.
			int nMoisPrecedent=refDate2._getMois()-1;
			if(nMoisPrecedent==0) {
				nMoisPrecedent=12;
			}
			// The table is cloned so that setting February to 29 for a leap year never changes the
			// shared daysPerMonth.
			int[] tabJoursMois=daysPerMonth.clone();
			if(refDate2.isBissextile()) {
				tabJoursMois[1]=29;
			}
			nMoisPrecedent--;
			nJours=tabJoursMois[nMoisPrecedent]-refDate1._getJour()+refDate2._getJour();
			// Borrowing the day count takes one month. If the month count is already 0, a year is
			// borrowed instead and 11 months remain.
			if(nMois!=0) {
				nMois--;
			} else {
				nAnnees--;
				nMois=11;
			}
		}
		// Results that do not fit 4+2+2 digits, or that exceed 11 months or 30 days, yield "".
		if(nAnnees<=9999 && nMois<12 && nJours<31) {
			return(new StringBuffer(8).append(ValueConverter.padWithZeros(nAnnees,4))
					.append(ValueConverter.padWithZeros(nMois,2))
					.append(ValueConverter.padWithZeros(nJours,2)).toString());
		}
		return("");
	}

	public static final String formatDate(WDDate _date,String _format) {
		_date.verifDate(true);
		StringBuffer sbData=new StringBuffer("");
		// MASQUE_DEFAUT stands for the project's date mask, so it is replaced before scanning.
		if(_format.equals(MASQUE_DEFAUT)) {
			_format=WDProjet.getInstance().getFormatMasqueDate();
		}
		// Tokens are matched on the upper-cased copy, but literal characters are copied from the
		// original _format, so their case is kept.
		String strFormatMaj=_format.toUpperCase();
		char[] tabChar=new char[4];
		int nTaille=_format.length();
		int nPos=0;
		// Scans left to right. At each position the longest matching run of a token letter wins,
		// and its length is consumed; a character that matches nothing is copied as is.
		while(nPos<nTaille) {
			char cCar=strFormatMaj.charAt(nPos);
			switch(cCar) {
			case 'A':
			case 'Y':
				Arrays.fill(tabChar,cCar);
				// Four A or Y letters give the full year. Two give characters 2..3 of the year
				// string, so "YY" on 2024 gives "24".
				if(strFormatMaj.indexOf(new String(tabChar,0,4),nPos)==nPos) {
					sbData.append(_date.getChaineAnnee());
					nPos+=4;
					break;
				}
				if(strFormatMaj.indexOf(new String(tabChar,0,2),nPos)==nPos) {
					sbData.append(_date.getChaineAnnee().substring(2,4));
					nPos+=2;
					break;
				}
				sbData.append(_format.charAt(nPos++));
				break;
			case 'J':
			case 'D':
				Arrays.fill(tabChar,cCar);
				// For J or D, the runs of 4, 3 and 2 give the day name, the 3-letter name and the
				// padded day number.
				if(strFormatMaj.indexOf(new String(tabChar,0,4),nPos)==nPos) {
					sbData.append(_date.getJourEnLettre());
					nPos+=4;
					break;
				}
				if(strFormatMaj.indexOf(new String(tabChar,0,3),nPos)==nPos) {
					sbData.append(_date.getJourEnLettreSur3());
					nPos+=3;
					break;
				}
				if(strFormatMaj.indexOf(new String(tabChar,0,2),nPos)==nPos) {
					sbData.append(_date.getChaineJour());
					nPos+=2;
					break;
				}
				// A lone letter is searched in the original _format, so it expands only when
				// written in upper case; a lone lower-case letter is copied literally.
				if(_format.indexOf(new String(tabChar,0,1),nPos)==nPos) {
					sbData.append(_date._getJour());
					nPos++;
					break;
				}
				sbData.append(_format.charAt(nPos++));
				break;
			case 'M':
				if(strFormatMaj.indexOf(MASQUE_MOIS_LETTRE,nPos)==nPos) {
					sbData.append(_date.getMoisEnLettre());
					nPos+=4;
					break;
				}
				if(strFormatMaj.indexOf(MASQUE_MOIS_LETTRE_3,nPos)==nPos) {
					sbData.append(_date.getMoisEnLettreSur3());
					nPos+=3;
					break;
				}
				if(strFormatMaj.indexOf(FORMAT_HEURE_MINUTE,nPos)==nPos) {
					sbData.append(_date.getChaineMois());
					nPos+=2;
					break;
				}
				if(_format.indexOf("",nPos)==nPos) {
					sbData.append(_date._getMois());
					nPos++;
					break;
				}
				sbData.append(_format.charAt(nPos++));
				break;
			default:
				sbData.append(_format.charAt(nPos++));
				break;
			}
		}
		return sbData.toString();
	}
	
	public static final String formatHeure(WDHeure refHeure,String format) {
		// The milliseconds text is cut to at most its first 2 characters.
		int nMinEcart=Math.min(refHeure.getChaineMilliseconde().length(),2);
		String strHeure="";
		// A null or empty format returns "".
		if(null!=format && !format.equals("")) {
			if(format.equals(MASQUE_DEFAUT)) {
				format=WDProjet.getInstance().getFormatMasqueHeure();
			}
			int nHeure=refHeure._getHeure();
			String amPm=AM;
			// With the AM token present, the hour switches to a 12-hour clock: 0 becomes 12 AM, 12
			// stays 12 PM and 13 becomes 1 PM. The token is then replaced by the AM or PM text.
			if(format.toUpperCase().indexOf(FORMAT_HEURE_AM)>=0) {
				if(nHeure>=12) {
					amPm=PM;
					if(nHeure>12) {
						nHeure-=12;
					}
				} else if(nHeure==0) {
					nHeure=12;
				}
				format=ByteUtils.replace(format,FORMAT_HEURE_AM,amPm,true);
			}
			strHeure=format;
			// The tokens are replaced one after another in a fixed order: hour, minute, second,
			// then milliseconds. Each replacement works on the output of the previous one.
			strHeure=ByteUtils.replace(strHeure,FORMAT_HEURE_24H,ValueConverter.padWithZeros(nHeure,2),true);
			strHeure=ByteUtils.replace(strHeure,FORMAT_HEURE_MINUTE,refHeure.getChaineMinute(),true);
			strHeure=ByteUtils.replace(strHeure,FORMAT_HEURE_SECONDE,refHeure.getChaineSeconde(),true);
			strHeure=ByteUtils.replace(strHeure,FORMAT_HEURE_MILLISECONDE,refHeure.getChaineMilliseconde().substring(0,nMinEcart),true);
		}
		return strHeure;
	}

	public static final String formatDuree(WDDuree _duree,String _format) {
		StringBuffer sbDuree=new StringBuffer("");

		int nFacteurDuree=1;
		// For a negative duration, every component is multiplied by -1 and printed unsigned; the
		// sign appears only where the format has '+'.
		if(_duree.isDureeNegative()) {
			nFacteurDuree=-1;
		}

		StringCharacterIterator sci=new StringCharacterIterator(_format);
		char carDebut=sci.first();
		int ndeb=sci.getIndex();
		// ndeb is re-read from the iterator after every branch. Each branch must therefore leave
		// the iterator on the next unread character, either through setIndex after a multi-letter
		// token or through next.
		while(ndeb<sci.getEndIndex()) {
			switch(carDebut) {
			case 'H':
				if(_format.indexOf(FORMAT_HEURE_24H,ndeb)==ndeb) {
					sbDuree.append(ValueConverter.padWithZeros(_duree._getHeure()*nFacteurDuree,2));
					ndeb+=2;
					carDebut=sci.setIndex(ndeb);
					break;
				}
				sbDuree.append(carDebut);
				carDebut=sci.next();
				break;
			case 'M':
				if(_format.indexOf(FORMAT_HEURE_MINUTE,ndeb)==ndeb) {
					sbDuree.append(ValueConverter.padWithZeros(_duree._getMinute()*nFacteurDuree,2));
					ndeb+=2;
					carDebut=sci.setIndex(ndeb);
					break;
				}
				sbDuree.append(carDebut);
				carDebut=sci.next();
				break;
			case 'J':
				// Each J emits the whole day count unpadded and consumes only that one character.
				sbDuree.append(_duree._getJour()*nFacteurDuree);
				carDebut=sci.next();
				break;
			case 'S':
				if(_format.indexOf(FORMAT_HEURE_SECONDE,ndeb)==ndeb) {
					sbDuree.append(ValueConverter.padWithZeros(_duree._getSeconde()*nFacteurDuree,2));
					ndeb+=2;
					carDebut=sci.setIndex(ndeb);
					break;
				}
				sbDuree.append(carDebut);
				carDebut=sci.next();
				break;
			// The L branch tries a 3-character token for padded milliseconds, then a 2-character
			// token for padded hundredths. Otherwise it emits the unpadded tenths and consumes one
			// character.
			case 'L':
				if(_format.indexOf(FORMAT_DUREE_DIXIEME_LLL,ndeb)==ndeb) {
					sbDuree.append(ValueConverter.padWithZeros(_duree._getMilliSeconde()*nFacteurDuree,3));
					ndeb+=3;
					carDebut=sci.setIndex(ndeb);
					break;
				}
				if(_format.indexOf(FORMAT_DUREE_DIXIEME_LL,ndeb)==ndeb) {
					sbDuree.append(ValueConverter.padWithZeros(_duree._getCentiemeSeconde()*nFacteurDuree,2));
					ndeb+=2;
					carDebut=sci.setIndex(ndeb);
					break;
				}
				sbDuree.append(String.valueOf(_duree._getDixiemeSeconde()*nFacteurDuree));
				carDebut=sci.next();
				break;
			// '+' prints '-' for a negative duration and nothing otherwise, so a positive duration
			// carries no sign.
			case '+':
				if(nFacteurDuree<0) {
					sbDuree.append('-');
				}
				carDebut=sci.next();
				break;
			default:
				sbDuree.append(carDebut);
				carDebut=sci.next();
				break;
			}
			ndeb=sci.getIndex();
		}

		return sbDuree.toString();
	}

	public static String getDurationString(WDDateHeure _refDateHeure1,WDDateHeure _refDateHeure2) {
		// Subtracts the first timestamp from the second, so the duration is negative when the
		// second is earlier.
		long nDiffMillis=_refDateHeure2.getNbMillisecondesDepuisOrigine()-_refDateHeure1.getNbMillisecondesDepuisOrigine();
		WDDuree refDuree=new WDDuree(nDiffMillis);
		
		int nFacteurDuree=1;
		// The capacity of 16 equals the output length: 1 sign character, 7 digits of days, and 2
		// digits each for hours, minutes, seconds and hundredths.
		StringBuffer sbDuree=new StringBuffer(3+4+6+3);
		if(refDuree.isDureeNegative()) {
			nFacteurDuree=-1;
			sbDuree.append('-');
		} else {
			sbDuree.append('+');
		}
		// Components are made positive by the sign factor and zero-padded. For example, 1 day 2 h
		// 3 min 4 s later gives "+000000102030400".
		sbDuree.append(ValueConverter.padWithZeros(refDuree._getJour()*nFacteurDuree,7));
		sbDuree.append(ValueConverter.padWithZeros(refDuree._getHeure()*nFacteurDuree,2));
		sbDuree.append(ValueConverter.padWithZeros(refDuree._getMinute()*nFacteurDuree,2));
		sbDuree.append(ValueConverter.padWithZeros(refDuree._getSeconde()*nFacteurDuree,2));
		sbDuree.append(ValueConverter.padWithZeros(refDuree._getCentiemeSeconde()*nFacteurDuree,2));
		
		return(sbDuree.toString());
	}


	/**
	 * True only when the mask contains a year token (either substring or a full regex match), the
	 * FORMAT_HEURE_MINUTE token, and one of the two day tokens.
	 */
	public static final boolean isDateMask(String _strMasque) {
		return (_strMasque.lastIndexOf(MASQUE_DATE_ANNEE_8)!=-1 ||
				_strMasque.matches(REGEX_DATE_ANNEE_8) ||
				_strMasque.lastIndexOf(MASQUE_DATE_ANNEE_4)!=-1 ||
				_strMasque.matches(REGEX_DATE_ANNEE_4))
			&& _strMasque.indexOf(FORMAT_HEURE_MINUTE)!=-1
			&& (_strMasque.indexOf(MASQUE_DATE_JOUR_4)!=-1 ||
				_strMasque.indexOf(MASQUE_DATE_JOUR_8)!=-1);
	}
	
	public static final String extractYearPart(String _finalDate,String _format,String _search) {
		String strRet="";
		// The last occurrence of _search in _format gives the position to read from _finalDate. If
		// _search does not occur, the result is "".
		int nPos=_format.lastIndexOf(_search);
		if(nPos!=-1) {
			strRet="";
			// The slice is cut at the end of _finalDate, and a position past its end leaves "".
			if(nPos<_finalDate.length()) {
				if((nPos+_search.length())<_finalDate.length()){
					strRet=_finalDate.substring(nPos,nPos+_search.length());
				}
				else {
					strRet=_finalDate.substring(nPos,_finalDate.length());
				}
			}
			// A short-year token is widened by prefix: a value of 50 or less takes
			// PREFIXE_ANNEE_BASSE and a value above 50 takes PREFIXE_ANNEE_HAUTE, so "50" and "51"
			// fall on different sides.
			if(_search.compareTo(MASK_YEAR_SHORT_U)==0 || _search.compareTo(MASK_YEAR_SHORT_L)==0){
				int nValue=ValueConverter.parseInt(strRet);
				if(nValue<=50){
					strRet=PREFIXE_ANNEE_BASSE+strRet;
				}
				else {
					strRet=PREFIXE_ANNEE_HAUTE+strRet;
				}
			}
		}
		return(strRet);
	}


	public static final int next(int value) {
		return (++value);
	}

	public static final int previous(int value) {
		return (--value);
	}

	public static final long toUtcMillis(long l, TimeZone timeZone) {
		Calendar calendar;
		// A null timeZone falls back to the default time zone.
		if (timeZone != null) {
			calendar = Calendar.getInstance(timeZone);
		} else {
			calendar = Calendar.getInstance();
		}
		calendar.setTimeInMillis(l);
		// Subtracts the zone and DST offsets in force at instant l. With a fixed +1 h zone,
		// 3600000 becomes 0.
		return (l - ((long) calendar.get(Calendar.DST_OFFSET)
				+ (long) calendar.get(Calendar.ZONE_OFFSET)));
	}
	
	public static final long toLocalMillis(long l, TimeZone timeZone) {
		Calendar calendar;
		if (timeZone != null) {
			calendar = Calendar.getInstance(timeZone);
		} else {
			calendar = Calendar.getInstance();
		}
		calendar.setTimeInMillis(l);
		// Adds the zone and DST offsets in force at instant l; this mirrors toUtcMillis, so with a
		// fixed +1 h zone 0 becomes 3600000.
		return (l + ((long) calendar.get(Calendar.DST_OFFSET)
				+ (long) calendar.get(Calendar.ZONE_OFFSET)));
	}

	public static int getHeureDifference( WDHeure a_heure1, WDHeure a_heure2 )
	{
		// Returns the second time's integer value minus the first's.
		return(a_heure2.getValeur().getInt()-a_heure1.getValeur().getInt());
	}
	
	// XOR with a key cycling over five values
	private static final char decode(char caractere,int position) {
		// The key position is the character index modulo 5, so the same five XOR values repeat
		// every five characters.
		switch (position % 5) {
			case 0	: caractere^='s';break;
			case 1	: caractere^=0x17;break;
			case 2	: caractere^='d';break;
			case 3	: caractere^=0x37;break;
			default	: caractere^='c';break;
		}
		return caractere;
	}

	private static String decodeString(char[] tabData) {
		int nSize=tabData.length;
		// Each character is XORed in place by its index, and the result is interned.
		for(int i=0;nSize>i;i++) {
			tabData[i]=decode(tabData[i],i);
		}
		return (new String(tabData)).intern();
	}
	
	/**
	 * Built during class initialization; the named constants below take their values by index. The
	 * array must stay declared above them, and the index order must match each name.
	 */
	private final static String[] lookupStrings={
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars(""))
	};
	/**
	 * Each constant is bound to a fixed slot of lookupStrings. Reordering the array entries
	 * changes which token or message key a name holds.
	 */
	private final static String FORMAT_HEURE_24H = lookupStrings[0];
	private final static String AM = lookupStrings[1];
	private final static String FORMAT_HEURE_MILLISECONDE = lookupStrings[2];
	private final static String PM = lookupStrings[3];
	private final static String FORMAT_HEURE_MINUTE = lookupStrings[4];
	private final static String FORMAT_HEURE_SECONDE = lookupStrings[5];
	private final static String MASQUE_DEFAUT = lookupStrings[6];
	private final static String FORMAT_HEURE_AM = lookupStrings[7];
	private final static String MASK_YEAR_SHORT_L = lookupStrings[8];
	private final static String PREFIXE_ANNEE_BASSE = lookupStrings[9];
	private final static String MASK_YEAR_SHORT_U = lookupStrings[10];
	private final static String PREFIXE_ANNEE_HAUTE = lookupStrings[11];
	private final static String ERREUR_MOIS = lookupStrings[12];
	private final static String MSG_FEVRIER = lookupStrings[13];
	private final static String MSG_JANVIER = lookupStrings[14];
	private final static String MSG_JUILLET = lookupStrings[15];
	private final static String MSG_JUIN = lookupStrings[16];
	private final static String MSG_MARS = lookupStrings[17];
	private final static String MSG_AVRIL = lookupStrings[18];
	private final static String MSG_OCTOBRE = lookupStrings[19];
	private final static String MSG_AOUT = lookupStrings[20];
	private final static String MSG_MAI = lookupStrings[21];
	private final static String MSG_NOVEMBRE = lookupStrings[22];
	private final static String MSG_SEPTEMBRE = lookupStrings[23];
	private final static String MSG_DECEMBRE = lookupStrings[24];
	private final static String FORMAT_DUREE_DIXIEME_LL = lookupStrings[25];
	private final static String FORMAT_DUREE_DIXIEME_LLL = lookupStrings[26];
	private final static String MASQUE_MOIS_LETTRE_3 = lookupStrings[27];
	private final static String MASQUE_MOIS_LETTRE = lookupStrings[28];
	private final static String MASQUE_DATE_JOUR_4 = lookupStrings[29];
	private final static String MASQUE_DATE_ANNEE_4 = lookupStrings[30];
	private final static String MASQUE_DATE_ANNEE_8 = lookupStrings[31];
	private final static String REGEX_DATE_ANNEE_4 = lookupStrings[32];
	private final static String MASQUE_DATE_JOUR_8 = lookupStrings[33];
	private final static String REGEX_DATE_ANNEE_8 = lookupStrings[34];
	private final static String MSG_DIMANCHE = lookupStrings[35];
	private final static String MSG_MARDI = lookupStrings[36];
	private final static String MSG_SAMEDI = lookupStrings[37];
	private final static String MSG_MERCREDI = lookupStrings[38];
	private final static String MSG_JEUDI = lookupStrings[39];
	private final static String MSG_LUNDI = lookupStrings[40];
	private final static String MSG_VENDREDI = lookupStrings[41];
}
