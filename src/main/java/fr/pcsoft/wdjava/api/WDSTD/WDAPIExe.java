/*
 * Answers one WLanguage query about the running application. exeInfo opens a context named by
 * stringTable[0] and compares the request, ignoring case, against the table's other entries. It
 * returns the matching value from WDProjet, WDInfoVersion, the Android build or WDAppManager, and
 * closes the context in a finally block. The table is built once, when the class loads.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import android.os.Build;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.version.WDInfoVersion;

/**
 * Fonctions WLanguage donnant des informations sur l'application
 */
public class WDAPIExe
{
	/**
	 * Each entry goes through prepareChars and then unscramble. Index 0 names the context, indexes
	 * 1, 3, 5, 6 and 7 are the accepted requests, and indexes 2 and 4 are text put into results.
	 */
	private static final String[] stringTable=new String[] {
		unscramble(prepareChars("")),		
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")) 
    };

	/**
	 * Renvoie une information particulière sur l'application.
	 * @param p_sInfo le type d'information à interroger
	 * @return la chaine contenant l'information demandée, chaine vide si l'information n'est pas identifiée.
	 */
	public static WDChaine exeInfo(String p_sInfo)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[0]);
		try
		{
			// The checks run in order and the first match wins. A request matching none of them
			// gives an empty string, not an error. p_sInfo must not be null, since
			// equalsIgnoreCase is called on it.
			if ( p_sInfo.equalsIgnoreCase(stringTable[6]) )
			{
				return new WDChaine( WDProjet.getInstance().getNomAPK()+stringTable[2]);
			}
			if ( p_sInfo.equalsIgnoreCase(stringTable[5]) )
			{
				return new WDChaine( WDProjet.getInstance().getVersionApplication());
			}
			if ( p_sInfo.equalsIgnoreCase(stringTable[1]) )
			{
				return new WDChaine( WDInfoVersion.getNumeroVersion());
			}
			if ( p_sInfo.equalsIgnoreCase(stringTable[3]) )
			{
				return new WDChaine( Build.VERSION.RELEASE);
			}
			if ( p_sInfo.equalsIgnoreCase(stringTable[7]) )
			{
				// Returns stringTable[4] when WDAppManager reports a launch at startup, and an
				// empty string otherwise.
				return new WDChaine( WDAppManager.isLancementAuDemarrage()? stringTable[4] : "");
			}
			return new WDChaine("");
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}	
	
	/**
	 * XORs each char with one of five keys picked by index mod 5: 0x75 at indexes 0, 5, 10 and so
	 * on, and 46 at indexes 1, 6 and so on. It overwrites the caller's array and interns the
	 * result.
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
					c ^= 0x75;
					break;
				case 1:
					c ^= 46;
					break;
				case 2:
					c ^= 0x2a;
					break;
				case 3:
					c ^= 7;
					break;
				default:
					c ^= 0x4d;
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}

    /**
     * A one-char input is XORed with 0x4d here and then with 0x75 in unscramble. Longer inputs are
     * returned unchanged.
     */
    private static char[] prepareChars(String str)
    {
        char chars[] = str.toCharArray();
        if (chars.length == 1)
        {
        	chars[0] = (char)(chars[0] ^ 0x4d); 
        }
        return chars;
    }
}
