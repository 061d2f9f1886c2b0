package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Classe de gestion d'un jeu de règle de jours frériés
 */
public class DateRuleTable
{
	private static final int KIND_ZERO = 0;

	private static final int KIND_ONE = 1;

	private static final int KIND_TWO = 2;

	private static final int KIND_THREE = 3;

	private static final int KIND_FOUR = 4;

	private static final String[] keys = {
	/*00*/	decode(toChars("")),
	/*01*/	decode(toChars("")),
	/*02*/	decode(toChars("")),
	/*03*/	decode(toChars("")),
	/*04*/	decode(toChars("")),
	/*05*/	decode(toChars("")),
	/*06*/	decode(toChars(""))
	};

	private static char decodeChar(char c, int pos)
	{
		switch(pos % 5)
		{
			default: c ^= ':'; break;
			case 0: c ^= '\u0007'; break;
			case 1: c ^= '\u000f'; break;
			case 2: c ^= '\u0003'; break;
			case 3: c ^= '&'; break;
		}
		return c;
	}
	
	/**
	 * Retourne la chaine d'entrée dans son état désobfuscé 
	 * 
	 * @param	cs
	 * 			patern à désobfusquer
	 * @return	valeur en clair 
	 */
	private static String decode(char[] cs)
	{
		char c;		
		for(int i = 0,j = cs.length; j > i; ++i)
		{
			c = cs[i];
			c = decodeChar(c,i);
			cs[i] = c;
		}
		return new String(cs).intern();
	}
	
	private static char[] toChars(String s)
	{
		char[] cs = s.toCharArray();
		if(cs.length==1)
			 cs[0] ^= 0x3a;
		return cs;
	}

	private static HashSet rules = null;

	private static short lastYear = -1;

	private static short[][] table = null;

	/** Fêtes mobiles de l'année chargée par {@link #ensureLoaded(int)} : {mois, jour} par fête, null si l'année n'est pas gérée. */
	static short[][] getTable()
	{
		return table;
	}

	/**
	 * Vide la table de règles
	 */
	public static synchronized void clear()
	{
		if(rules != null)
			rules.clear();
	}

	static final void ensureLoaded(int year) 
	{
		if(year != lastYear)
		{
			short[] data = HolidayData.computeEaster(year);
			if(data != null)
			{
				if(table == null)
				{
					int[] di = {5,2};
					table = (short[][])Array.newInstance(short.class,di);
				}

				table[0][0] = data[1]; // JOUR_SAINT
				table[0][1] = data[2];

				GregorianCalendar cal = ValueConverter.getCalendar();
				cal.set(year,HolidayData.toCalendarMonth(data[1]),data[2]);
				cal.add(Calendar.DAY_OF_YEAR,-2);
				
				table[4][0] = (short)HolidayData.fromCalendarMonth(cal.get(Calendar.MONTH));
				table[4][1] = (short)cal.get(Calendar.DAY_OF_MONTH);
				cal.add(Calendar.DAY_OF_YEAR,3);

				table[2][0] = (short)HolidayData.fromCalendarMonth(cal.get(Calendar.MONTH));// LUNDI_PAQUES
				table[2][1] = (short)cal.get(Calendar.DAY_OF_MONTH);
				cal.add(Calendar.DAY_OF_YEAR,38);

				table[1][0] = (short)HolidayData.fromCalendarMonth(cal.get(Calendar.MONTH)) ;// JOUR_ASCENSION
				table[1][1] = (short)cal.get(Calendar.DAY_OF_MONTH);

				cal.add(Calendar.DAY_OF_YEAR,11);
				table[3][0] = (short)HolidayData.fromCalendarMonth(cal.get(Calendar.MONTH)) ;// LUNDI_PENTECOTE
				table[3][1] = (short)cal.get(Calendar.DAY_OF_MONTH);

			}
			else
				table = null;
			lastYear = (short)year;
		}
	}

	/**
	 * Ajoute une règle de jour férié à la table de test des jours fériés.
	 *
	 * @param spec : la regle sous forme de chaine
	 */
	public static final synchronized void addRule(String spec)
	{
		DateRule rule;
		int kind;
		if(rules == null)
			rules = new HashSet();
		switch(spec.length())
		{
			case 4 :
				rules.add(new FourCharRule(spec));
				break;
			case 2 :
				if(spec.equals(keys[2]))
					{
					kind = KIND_ZERO;
					}
				else if(spec.equals(keys[0]))
					{
					kind = KIND_TWO;
					}
				else if(spec.equals(keys[5]))
					{
					kind = KIND_ONE;
					}
				else if(spec.equals(keys[1]))
					{
					kind = KIND_THREE;
					}
				else if(spec.equals(keys[3]))
					{
					kind = KIND_FOUR;
					}
				else
					{
					kind = -1;
					}

				if(kind >= 0)
				{
					rule = new HolidayRule(spec,kind);
					rules.add(rule);
				}
				break;
			case 6 :
				if(spec.matches(keys[4]))
					rules.add(new RegexRule(spec));
				break;
			case 8 :
				rules.add(new EightCharRule(spec));
				break;
		}
	}

	/**
	 * Indique si la date spécifiée correspond à une des règles ajoutées
	 * @param d la date
	 * @param invoquerExceptionERD signale une erreur si aucune règle n'a été ajoutée
	 * @return vrai si la date spécifiée correspond à une des règles ajoutées,
	 * faux dans le cas contraire
	 */
	public static boolean matches(WDDate d, boolean invoquerExceptionERD)
	{
		if(rules == null)
		{
			if(invoquerExceptionERD)
				WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(keys[6]));
		}
		else if(d.estValide())
			return matchesAny(new DateRecord(d));
		return false;
	}

	/**
	 * Teste une date seule.
	 * @param record l'enregistrement à tester
	 * @return true si le record correspond à une date
	 * de la liste de jours fériés
	 */
	public static synchronized boolean matchesAny(DateRecord record)
	{
		if(rules != null)
		{
			Iterator iter = rules.iterator();
			while(iter.hasNext())
			{
				DateRule rule = (DateRule)iter.next();
				if(rule.matches(record))
					return true;
			}
		}
		return false;
	}
}
