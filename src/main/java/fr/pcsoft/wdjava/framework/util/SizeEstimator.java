package fr.pcsoft.wdjava.framework.util;

/**
 * Classe Regroupant les méthodes servant
 * à estimer la taille d'un objet mémoire
 * Les tailles sont en octets
 */

public class SizeEstimator 
{
	
	
	public static final int TAILLE_REFERENCE =4;
	// Taille par défaut d'une référence d'un objet en mémoire
	
	public static final int TAILLE_OBJECT =8;
	// Taille par défaut d'un objet en mémoire "vide"
	
	public static final int TAILLE_BYTE =12;
	// Taille d'un objet byte 
	
	public static final int TAILLE_INTEGER =16;
	// Taille d'un objet int
	
	public static final int TAILLE_FLOAT =16;
	// Taille d'un objet float 
	
	public static final int TAILLE_SHORT =16;
	// Taille d'un objet Short "vide"
	
	public static final int TAILLE_LONG =16;
	// Taille d'un objet Long "vide"
	
	public static final int TAILLE_DOUBLE= 16;
	// Taille d'un objet Double 
	
	public static final int TAILLE_BOOLEAN= 16;
	// Taille d'un objet Boolean 

	public static final int TAILLE_TIME= 24;
	// Taille d'un objet Time
	
	public static final int TAILLE_TIMESTAMP= 24;
	// Taille d'un objet Timestamp
	
	public static final int TAILLE_DATE= 24;
	// Taille d'un objet Date
	
	public static final int TAILLE_BIGDECIMAL= 72;
	// Taille d'un objet BigDecimal
	
	public static final int TAILLE_BIGINTEGER= 56;
	// Taille d'un objet BigInteger

	public static int sizeOfType(int iType)
	{
		int result=4;
		switch(iType)
		{
		case 1 :
		case 4 :
		case 8 :
		case 16 :
		case 19 :
		case 28 :
		case 30 :
		case 37 :
		case 111 :
			break;
		case 5 :
		case 9 :
		case 14 :
			result=8;
			break;
		case 10 :
			result=10;
			break;
		case 12 :
			result=8;
			break;
		case 17 :
		case 81 :
			result=1;
			break;
		case 24 :
			result=9;
			break;
		case 25 :
			result=10;
			break;
		case 26 :
			result=8;
			break;
		case 27 :
			result=8;
			break;
		default :
			result=0;
		}
		return result;
	}


	
	/**
	 * Méthode retournant la taille approximative en octets
	 * d'un String
	 */
	public static long sizeOfString(String s)
	{
		return s==null ? 0 : 38 + (s.length() * 2);
	}	
	
	/**
	 * Méthode retournant la taille approximative en octets
	 * d'un tableau de bytes
	 */
	public static long sizeOfBytes(byte[] b)
	{
		return 14 + b.length;
	}
}
