/*
 * Computes HMAC values with javax.crypto.Mac for the algorithm name given to the constructor,
 * keyed by a string. The public constructor obtains the Mac, then calls setKey, which initializes
 * it only when the key changes. transform resets and finishes the Mac over one whole buffer, so
 * each call is independent of the last. The empty-key error text is built at class load by the XOR
 * helpers.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/* nom : HmacTransform.java */
/* classe spécilisée pour le calcul du HMAC*/
class HmacTransform extends ByteTransform
{
	// message d'erreur
	private static final String emptyKeyMessage = decodeString(toDecodeBuffer("")); //$NON-NLS-1$

	/* object de calcul */
	private Mac mac = null;

	/* cle secrete courante */
	private String currentKey = null;

	/**
	 * Leaves the Mac unkeyed; the only caller is the public constructor, which keys it right
	 * after.
	 */
	private HmacTransform(String pszAlgorithm) throws NoSuchAlgorithmException
	{
		super(pszAlgorithm);
		mac = Mac.getInstance(pszAlgorithm);
	}

	public HmacTransform(String pszAlgorithm, String pszKey) throws NoSuchAlgorithmException, InvalidKeyException
	{
		this(pszAlgorithm);
		setKey(pszKey);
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
				aszCryptedValue[i] ^= 115;
				break;
			case 1:
				aszCryptedValue[i] ^= 103;
				break;
			case 2:
				aszCryptedValue[i] ^= 56;
				break;
			case 3:
				aszCryptedValue[i] ^= 22;
				break;
			default:
				aszCryptedValue[i] ^= 10;
				break;
			}
		}
		return new String(aszCryptedValue).intern();
	}

	private static char[] toDecodeBuffer(String pszStringToDecode)
	{
		// A one-character input gets an extra XOR with 0x0A; longer ones pass through unchanged.
		char[] uszCrypted = pszStringToDecode.toCharArray();
		if (uszCrypted.length == 1)
		{
			uszCrypted[0] ^= 0x0A;
		}
		return uszCrypted;
	}

	/* Defini la cle secrete de codage */
	public void setKey(String pszKey) throws InvalidKeyException
	{
		// The null test makes the first call always initialize; repeating the current key skips
		// mac.init.
		if (currentKey == null || !pszKey.equals(currentKey))
		{
			if (pszKey.equals(""))
				WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(emptyKeyMessage));

			currentKey = pszKey;
			// The key bytes come from ValueConverter.getBytesDefault, and the transform's
			// algorithm name is also used as the key's algorithm.
			mac.init(new SecretKeySpec(ValueConverter.getBytesDefault(pszKey), getAlgorithm()));
		}
	}

	/* code le contenu du buffer passé*/
	@Override
	public byte[] transform(byte[] pbData)
	{
		// Discards any partial input so doFinal covers only pbData.
		mac.reset();
		return mac.doFinal(pbData);
	}
}
