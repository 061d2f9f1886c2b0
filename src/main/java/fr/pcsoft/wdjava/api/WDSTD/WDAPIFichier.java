/*
 * Adds two file functions to those inherited from WDAPIFichier_Commun. fExtraitRessource copies a
 * resource to a destination inside a named context and reports whether the copy went through.
 * fRepDonnees returns the path of the application's database directory without opening a context.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;

public class WDAPIFichier extends WDAPIFichier_Commun
{
	/**
	 * Computed once, when the class loads, and shared by every fExtraitRessource call.
	 */
	private static final String contexteName=unscramble(prepareChars(""));
	
	public final static WDBooleen fExtraitRessource(String p_nIdRessource)
	{
		// Delegates with an empty destination.
		return fExtraitRessource(p_nIdRessource, "");
	}
	
	public final static WDBooleen fExtraitRessource(String p_nIdRessource, String p_sDestination)
	{		
		WDContexte memoryContext=ContextRegistry.openContext(contexteName);
		try
		{
			// The result is true only when copyResource returns without throwing. A
			// WDCodeException is reported as non-fatal, with its message and code, and the call
			// gives false. Other exceptions propagate, but finally still closes the context.
			ResourceIds.copyResource(p_nIdRessource,p_sDestination,true);
			return new WDBooleen(true);
		}
		catch(WDCodeException e)
		{
			WDErreurManager.signalNonFatalWithCode(memoryContext, e.getMessage(), e.getCode());
			return new WDBooleen(false);
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}

	public final static WDChaine fRepDonnees()
	{
		return new WDChaine( WDAppManager.getRepertoireBDD().getPath());
	}

    /**
     * Same scheme as in the other API classes, with keys 100, 13, 97, 91 and 0x7d by index mod 5.
     * It rewrites the array in place.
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
                    c ^= 100; 
                    break;
                case 1:
                    c ^= 13; 
                    break;
                case 2:
                    c ^= 97; 
                    break;
                case 3:
                    c ^= 91; 
                    break;
                default:
                    c ^= 0x7d; 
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
        	chars[0] = (char)(chars[0] ^ 0x7d); 
        }
        return chars;
    }
}
