package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.ini.IniFile;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

public class WDAPIReg
{
	private static final String[] stringTable=new String[] {
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")) 
    };
	
	/**
	 * Ecrit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut changer la valeur
	 * @return vrai si l'écriture s'est déroulée avec succès
	 */
	public static WDBooleen iniEcrit(String p_sKey)
	{
		return iniEcrit(	p_sKey, WDObjet.NULL,WDObjet.NULL, "");	
	}

	/**
	 * Ecrit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut changer la valeur
	 * @param p_oId identifiant associé à la clé
	 * @return vrai si l'écriture s'est déroulée avec succès
	 */
	public static WDBooleen iniEcrit(String p_sKey, WDObjet p_oId)
	{
		return iniEcrit(	p_sKey, p_oId, WDObjet.NULL, "");	
	}	

	/**
	 * Ecrit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut changer la valeur
	 * @param p_oId identifiant associé à la clé
	 * @param p_oValue valeur à écrire
	 * @return vrai si l'écriture s'est déroulée avec succès
	 */
	public static WDBooleen iniEcrit(String p_sKey, WDObjet p_oId, WDObjet p_oValue)
	{
		return iniEcrit(	p_sKey, p_oId, p_oValue, "");	
	}	
	
	/**
	 * Ecrit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut changer la valeur
	 * @param p_oId identifiant associé à la clé
	 * @param p_oValue valeur à écrire
	 * @param p_sFic nom du fichier INI
	 * @return vrai si l'écriture s'est déroulée avec succès
	 */
	public static WDBooleen iniEcrit(String p_sKey, WDObjet p_oId, WDObjet p_oValue, String p_sFic)
	{
		WDContexte memoryContext=ContextRegistry.openContext(stringTable[1]);
		try
		{
			if( p_sFic==null || p_sFic.equals("") )
				p_sFic=WDProjet.getInstance().getNom()+stringTable[0];
			return new WDBooleen(IniFile.write(p_sKey, p_oId,p_oValue,p_sFic));
		}
		finally
		{			
			memoryContext.finExecFoncWL();
		}
	}

	/**
	 * Lit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut récupérer le contenu
	 * @return valeur associé a la clé dans le fichier INI
	 */
	public static WDChaine iniLit(String p_sKey)
	{
		return iniLit(p_sKey, "", "","");
	}

	/**
	 * Lit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut récupérer le contenu
	 * @param p_sDefaut valeur par défaut retourné si la clé n'est pas trouvé
	 * @return valeur associé a la clé dans le fichier INI
	 */
	public static WDChaine iniLit(String p_sKey, String p_sDefaut)
	{
		return iniLit(p_sKey, p_sDefaut, "","");
	}

	/**
	 * Lit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut récupérer le contenu
	 * @param p_sDefaut valeur par défaut retourné si la clé n'est pas trouvé
	 * @param p_sNomId nom de l'identificateur associé à la clé
	 * @return valeur associé a la clé dans le fichier INI
	 */
	public static WDChaine iniLit(String p_sKey, String p_sDefaut, String p_sNomId)
	{
		return iniLit(p_sKey, p_sDefaut, p_sNomId,"");
	}	
	
	/**
	 * Lit une donnée dans un fichier INI
	 * @param p_sKey clé dont on veut récupérer le contenu
	 * @param p_sDefaut valeur par défaut retourné si la clé n'est pas trouvé
	 * @param p_sNomId nom de l'identificateur associé à la clé
	 * @param p_sFic nom du fichier INI
	 * @return valeur associé a la clé dans le fichier INI
	 */
	public static WDChaine iniLit(String p_sKey, String p_sDefaut, String p_sNomId, String p_sFic)
	{
		WDContexte memoryContext=ContextRegistry.openContext(stringTable[2]);
		try
		{
			if( p_sFic==null || p_sFic.equals("") )
				p_sFic=WDProjet.getInstance().getNom()+stringTable[0];
			String result=IniFile.read(p_sKey, p_sDefaut, p_sNomId,p_sFic);
			return result==null ? null : new WDChaine(result);
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}
	private static String unscramble(final char[] chars)
	{
		char c;

		for (int i = 0, n = chars.length; i < n; i++)
		{
			c = chars[i];
			switch (i % 5)
			{
				case 0:
					c ^= 44;
					break;
				case 1:
					c ^= 65;
					break;
				case 2:
					c ^= 120;
					break;
				case 3:
					c ^= 49;
					break;
				default:
					c ^= 0x43;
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
        	chars[0] = (char)(chars[0] ^ 0x43); 
        }
        return chars;
    }
}
