/*
 * Numeric helpers for WLanguage. estNumerique unwraps a value and judges strings by their content
 * and other values by their type. max and min delegate directly to NumericFormatter.
 * numeriqueVersChaine formats numbers inside a context named by stringTable[1] and reports format
 * errors through WDErreurManager, using both table entries.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.format.NumericFormatter;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

public class WDAPINum
{

	/**
	 * stringTable[1] is both the context name and the message id given to WDMSG.getMessage.
	 * stringTable[0] is the message passed to formatMessage2.
	 */
	private static final String[] stringTable=new String[] {
		unscramble(prepareChars("")),
		unscramble(prepareChars("")) 
    };
	
	public static WDBooleen estNumerique(WDObjet p_value)
	{
		boolean result=false;
		// A null argument gives false rather than an exception. getValeur unwraps the object
		// first, so a string held in a wrapper is still read by its content.
		if( p_value!=null )
		{
			p_value=p_value.getValeur();
			if (p_value.isChaine())
			{
				result=ValueConverter.isNumericString(p_value.getString());
			}
			else
			{
				result=p_value.isNumerique();
			}
		}
		return new WDBooleen(result);
	}

	public static WDObjet max(WDObjet[] p_param1)
	{
		return NumericFormatter.maximum(p_param1);
	}

	public static WDObjet min(WDObjet[] p_param1)
	{
		return NumericFormatter.minimum(p_param1);
	}

	/**
	 * Convertit un numérique en chaine de caractères
	 * @param p_valeur numérique à convertir
	 * @return chaine construite à partir du numérique
	 */
	public static WDChaine numeriqueVersChaine(WDObjet p_valeur)
	{
		// Delegates with an empty format string.
		return numeriqueVersChaine(p_valeur, "");
	}

	/**
	 * Convertit un numérique en chaine de caractères au format précisé
	 * @param p_valeur numérique à convertir
	 * @param p_sFormat format exprimé sous la forme de @see fr.pcsoft.wdjava.framework.format.NumericFormatter
	 * @return chaine construite à partir du numérique
	 */
	public static WDChaine numeriqueVersChaine(WDObjet p_valeur, String p_sFormat)
	{
		WDContexte memoryContext=ContextRegistry.openContext(stringTable[1]);
		try
		{
			p_valeur = p_valeur.getValeur();
			// A non-numeric value is returned as its own string, and the format is ignored.
			if (!p_valeur.isNumerique())
			{
				return new WDChaine(p_valeur);
			}
			else 
			{
				// Every numeric value is formatted as a double, so integers beyond 2^53 lose
				// precision: 9007199254740993 becomes 9007199254740992.
				double value=p_valeur.getDouble();
				return new WDChaine(NumericFormatter.formatDouble(value, p_sFormat));
			}
		}
		catch (NumberFormatException e)
		{
			// A NumberFormatException from formatting is turned into a WLanguage message naming
			// the format. If throwMessage returns, the result is an empty string.
			WDErreurManager.throwMessage(WDMSG.formatMessage2(stringTable[0], p_sFormat, WDMSG.getMessage(stringTable[1])));
			return new WDChaine("");
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}
	
	/**
	 * XORs each char with 70, 35, 19, 57 or 0x27, chosen by index mod 5, in the caller's array,
	 * then interns the string.
	 */
	private static String unscramble(final char[] chars)
	{
		char c;

		for (int i = 0, n = chars.length; i < n; i++)
		{
			c = chars[i];
			switch (i % 5)
			{
				case 0:
					c ^= 70;
					break;
				case 1:
					c ^= 35;
					break;
				case 2:
					c ^= 19;
					break;
				case 3:
					c ^= 57;
					break;
				default:
					c ^= 0x27;
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}

    private static char[] prepareChars(String str)
    {
        char chars[] = str.toCharArray();
        if (chars.length == 1)
        {
        	chars[0] = (char)(chars[0] ^ 0x27); 
        }
        return chars;
    }
}
