/*
 * Wraps one shared java.util.Random for random doubles, bounded random integers and reseeding, and
 * builds GUID strings from random UUIDs. The three random methods are static synchronized, so they
 * lock the class and do not interleave, though ms_random is public and can be reached directly.
 * The two error texts are built at class load by the XOR helpers at the end.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Random;
import java.util.UUID;

public class GuidUtil
{
	/**
	 * Format codes for newGuid: GUID_BRUT takes the first branch and any other value the braced
	 * one.
	 */
	public static final int GUID_BRUT = 0;
	public static final int GUID_FORMATE = 1;

	private static final String[] errorMessages =
	{ decodeString(toDecodeBuffer("")), decodeString(toDecodeBuffer("")) };

	public static Random ms_random = new java.util.Random();

	public static final synchronized double randomDouble()
	{
		return ms_random.nextDouble();
	}

	public static final synchronized int randomInt(int pnMin, int pnMax)
	{
		// With pnMin 0 and pnMax MAX_VALUE, pnMax - pnMin + 1 would overflow; after this step it
		// equals MAX_VALUE.
		if( pnMax == Integer.MAX_VALUE )
		{
			pnMax--;
		}

		int rangeNum = pnMin;

		if( pnMin > pnMax )
		{
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(errorMessages[1], WDMSG.getMessage(errorMessages[0])));
		}

		// For randomInt(3, 5), amp is 3, nextInt gives 0–2, and the result is 3–5 inclusive.
		int amp = Math.abs( pnMax - rangeNum ) + 1; // +1 car on tire sur l'ensemble des valeurs possibles
		rangeNum = pnMin + ms_random.nextInt( amp );

		return rangeNum;
	}

	public static final synchronized void seedRandom( int pnSeed )
	{
		// -1 seeds from the clock; any other value gives a repeatable sequence.
		if( pnSeed == -1 )
		{
			ms_random.setSeed( System.currentTimeMillis() );
		}
		else
		{
			ms_random.setSeed( pnSeed );
		}
	}
	
	public static final String newGuid(int pnFormat)
	{
		String newString = UUID.randomUUID().toString();
		if (pnFormat==GUID_BRUT)
		{
			newString = ByteUtils.replace(newString, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
		{
			// Two extra slots hold the braces.
			StringBuilder newStringBuilder =  new StringBuilder(newString.length() + 2);
			newStringBuilder.append('{').append(newString).append('}');
			newString = newStringBuilder.toString();
		}
		return newString;
	}

	/* décode une chaîne masquée par XOR */
	private static String decodeString(char[] aszCryptedValue)
	{
		int size = aszCryptedValue.length;
		for (int i = 0; size > i; i++)
		{
			switch (i % 5)
			{
			case 0:
				aszCryptedValue[i] ^= 127;
				break;
			case 1:
				aszCryptedValue[i] ^= 58;
				break;
			case 2:
				aszCryptedValue[i] ^= 54;
				break;
			case 3:
				aszCryptedValue[i] ^= 24;
				break;
			default:
				aszCryptedValue[i] ^= 23;
				break;
			}
		}
		return new String(aszCryptedValue).intern();
	}

	private static char[] toDecodeBuffer(String pszStringToDecode)
	{
		// A one-character input gets an extra XOR with 0x17; longer ones pass through unchanged.
		char[] uszCrypted = pszStringToDecode.toCharArray();
		if (uszCrypted.length == 1)
		{
			uszCrypted[0] ^= 0x17;
		}
		return uszCrypted;
	}
}
