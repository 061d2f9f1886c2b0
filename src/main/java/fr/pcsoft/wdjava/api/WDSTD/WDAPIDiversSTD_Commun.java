package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.util.HexConverter;
import fr.pcsoft.wdjava.framework.util.PasswordGenerator;
import fr.pcsoft.wdjava.framework.util.ClipboardAccess;
import fr.pcsoft.wdjava.framework.util.GuidUtil;
import fr.pcsoft.wdjava.framework.util.FileUtils;

public class WDAPIDiversSTD_Commun
{
	private static final String[] stringTable=new String[] {
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")),
		unscramble(prepareChars("")) 
	};
	
	public final static WDChaine bufferVersHexa(WDObjet p_value)
	{
		return bufferVersHexa(p_value,1,16);
	}

	public final static WDChaine bufferVersHexa(WDObjet p_value, int p_nIndice)
	{
		return bufferVersHexa(p_value,p_nIndice,16);
	}

	public final static WDChaine bufferVersHexa(WDObjet p_value, int p_nIndice, int p_nLengthCar)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[3]);
		try
		{
			return AllocationFactory.creerChaine(HexConverter.toHex(p_value.getDonneeBinaire(),p_nIndice,p_nLengthCar));
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}

	/**
	 * Renvoie un nouvel identifiant unique globalement
	 * @return un nouvel identifiant unique globalement
	 */
	public final static WDChaine donneGUID()
	{
		return donneGUID(1);
	}	
	
	/**
	 * Renvoie un nouvel identifiant unique globalement
	 * @param p_nFormat format de l'identifiant à produire
	 * @return un nouvel identifiant unique globalement
	 */
	public final static WDChaine donneGUID(int p_nFormat)
	{
		return new WDChaine(GuidUtil.newGuid(p_nFormat));
	}
	
	/**
	 * Convertit un entier en une chaine qui représente l'entier en hexadécimal
	 * @param p_value l'entier à convertir en hexadécimal
	 * @return la chaine hexadécimal représentant l'entier
	 */
	public final static WDChaine entierVersHexa(WDObjet p_value)
	{
		return entierVersHexa(p_value,0);
	}

	/**
	 * Convertit un entier en une chaine qui représente l'entier en hexadécimal
	 * @param p_value l'entier à convertir en hexadécimal
	 * @param p_nLgHex la longueur souhaitée de la chaine hexadécimale créée
	 * @return la chaine hexadécimal représentant l'entier
	 */
	public final static WDChaine entierVersHexa(WDObjet p_value, int p_nLgHex)
	{
		return new WDChaine(HexConverter.integerToHex(p_value,p_nLgHex));
	}

	public static WDBooleen estImpair(WDObjet p_value)
	{
		return new WDBooleen( p_value.getInt()%2 != 0);
	}

	public static WDBooleen estPair(WDObjet p_value)
	{
		return new WDBooleen( p_value.getInt()%2 == 0);
	}

	/**
	 * Génère un mot de passe
	 * @param p_nMotDePasseSize le nombre de caractères du mot de passe
	 * @return le mot de passe généré
	 */
	public final static WDChaine genereMotdePasse(int p_nMotDePasseSize)
	{
		return genereMotdePasse(p_nMotDePasseSize,null);
	}

	/**
	 * Génère un mot de passe
	 * @param p_nMotDePasseSize le nombre de caractères du mot de passe
	 * @param p_jeucaractere jeu de caractères à utiliser pour la génération du mot de passe
	 * @return le mot de passe généré
	 */
	public final static WDChaine genereMotdePasse(int p_nMotDePasseSize, String p_jeucaractere)
	{
		return AllocationFactory.creerChaine(PasswordGenerator.randomString(p_nMotDePasseSize,p_jeucaractere));
	}

	public static WDEntier hasard(int p_nMax)
	{
		return hasard(1,p_nMax);
	}

	public static WDEntier hasard(int p_nMin, int p_nMax)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[6]);
		try
		{
			return new WDEntier(GuidUtil.randomInt(p_nMin,p_nMax));
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}

	public static WDReel hasard()
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[6]);
		try
		{
			return new WDReel(GuidUtil.randomDouble());
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}


	public final static WDBuffer hexaVersBuffer(String p_value)
	{
		return hexaVersBuffer(p_value,1);
	}

	public final static WDBuffer hexaVersBuffer(String p_value, int p_nIndice)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[1]);
		try
		{
			return AllocationFactory.cBuffer(HexConverter.fromHex(p_value,p_nIndice));
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}
	
	/**
	 * Construit un entier à partir d'une chaine hexadécimal.
	 * @param p_value chaine hexadécimal à convertir en entier.
	 * @return entier contenu dans la chaine hexadécimal.
	 */
	public final static WDObjet hexaVersEntier(String p_value)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[4]);
		try
		{
			long value=HexConverter.parseHex(p_value);
			return (value<Integer.MIN_VALUE || value>Integer.MAX_VALUE) 
					? new WDEntier8(value) : new WDEntier(value);
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}		
	}
	
	public static void initHasard()
	{
		initHasard(-1);
	}

	/**
	 * Initialise l'utilisation du générateur aléatoire.
	 * @param p_nSeed base numérique utilisée pour générer les nombres aléatoires
	 */
	public static void initHasard(int p_nSeed)
	{
		GuidUtil.seedRandom(p_nSeed);
	}

	/**
	 * Renvoie une chaine convertie à partir des données contenues dans le Presse-papiers.
	 * @return chaine contenu dans le presse-papiers.
	 */
	public static WDChaine pressePapier()
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[0]);
		try
		{
			return new WDChaine(ClipboardAccess.getClipText());
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}

	public static WDBooleen pressePapierFormat(int p_nType)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[7]);
		try
		{
			return new WDBooleen(p_nType==ClipboardAccess.clipboardState());
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}

	public static WDChaine urlDecode(String p_strIn)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[8]);
		try
		{
			return new WDChaine(FileUtils.urlDecode(p_strIn));
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}

	public static WDChaine urlEncode(String p_strIn)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[2]);
		try
		{
			return new WDChaine(FileUtils.urlEncode(p_strIn));
		}
		finally
		{
			memoryContext.finExecFoncWL();
		}
	}

	/**
	 * Copie le contenu de la variable dans le Presse-papiers.
	 * @param p_value contenu de la variable à copier.
	 * @return true si l'opération s'est bien déroulée
	 */
	public static WDBooleen versPressePapier(WDObjet p_value)
	{
		WDContexte memoryContext=ContextRegistry.openContext( stringTable[5]);
		try
		{
			return new WDBooleen(ClipboardAccess.setClipText(p_value));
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
					c ^= 0x6f;
					break;
				case 1:
					c ^= 65;
					break;
				case 2:
					c ^= 0x60;
					break;
				case 3:
					c ^= 62;
					break;
				default:
					c ^= 0x7e;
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
        	chars[0] = (char)(chars[0] ^ 0x7e); 
        }
        return chars;
    }
}
