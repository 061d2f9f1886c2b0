/*
 * Decodes Base64 text held in a byte array back into raw bytes. decode reads the input in 512-byte
 * chunks and maps each character through base64Value, skipping any that map to -1. It gathers four
 * 6-bit values at a time, then firstByte, secondByte and thirdByte combine them into up to three
 * output bytes. A padding slot ends decoding at that group. The error message text is built once
 * at class load by the XOR helpers at the end.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class Base64Decoder
{
	private static final char PAD = '=';
	private static final String ioErrorMessage = decodeString(toDecodeBuffer("")); //$NON-NLS-1$

	/**
	 * Returns 0–63 for a Base64 character, 65 for the padding character, and -1 for anything
	 * decode must skip; bytes above 127 arrive sign-extended as negative values and so give -1.
	 */
	static final int base64Value(int c)
	{
		int d;
		if (('A' <= c) && (c <= 'Z'))
			d = c - 'A';
		else if (('a' <= c) && (c <= 'z'))
			d = c - 'a' + 26;
		else if (('0' <= c) && (c <= '9'))
			d = c - '0' + 52;
		else
			switch (c)
			{
			case PAD:
				// marqueur de bourrage, testé dans decode
				d = 65;
				break;
			case '+':
				d = 62;
				break;
			case '/':
				d = 63;
				break;
			default:
				d = -1;
				break;
			}
		return d;
	}

	/**
	 * Joins the low 4 bits of the second value with the top 4 of the third value's six bits.
	 */
	private static final int secondByte(byte b[], int o)
	{
		return ((b[o + 1] & 0x0f) << 4) | ((b[o + 2] & 0x3c) >>> 2);
	}

	public static byte[] decode(byte[] pbBuffer) throws IOException
	{
		byte[] abData;
		ByteArrayInputStream bais = new ByteArrayInputStream(pbBuffer);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			byte buf[] = new byte[512];
			byte ibuf[] = new byte[4];
			int iCount = 0;
			// iCount and ibuf survive across reads, so a group of four values can straddle two
			// chunks; continue EndOfData fetches more input without resetting them.
			EndOfData: for (;;)
			{
				int readcount = bais.read(buf);
				if (readcount <= 0)
				{
					// Input ran out inside a group of four values.
					if (iCount != 0)
						throw new IOException(ioErrorMessage);
					baos.flush();
					abData = baos.toByteArray();
					return abData;
				}
				int o = 0;
				while (o < readcount)
				{
					int b;
					while (iCount < 4)
					{
						if (o >= readcount)
							continue EndOfData;
						if ((b = base64Value(buf[o++])) != -1)
							ibuf[iCount++] = (byte) b;
					}
					// Padding maps to 65, the code of 'A', so this tests for a padding slot; for
					// "TWE=" the values 19, 22, 4, 65 give bytes 77 and 97 through the ibuf[3]
					// branch, and any input after a padded group is ignored.
					if (ibuf[2] == 'A')
					{
						baos.write(firstByte(ibuf, 0));
						break EndOfData;
					}
					if (ibuf[3] == 'A')
					{
						baos.write(firstByte(ibuf, 0));
						baos.write(secondByte(ibuf, 0));
						break EndOfData;
					}
					baos.write(firstByte(ibuf, 0));
					baos.write(secondByte(ibuf, 0));
					baos.write(thirdByte(ibuf, 0));
					// A full group was written, so the next four values start a new one.
					iCount = 0;
				}
			}
			abData = baos.toByteArray();
		} finally
		{
			if (bais != null)
				bais.close();
			if (baos != null)
				baos.close();
		}
		return abData;
	}

	private static final int thirdByte(byte b[], int o)
	{
		return ((b[o + 2] & 3) << 6) | (b[o + 3] & 0x3f);
	}

	private static final int firstByte(byte b[], int o)
	{
		return ((b[o] & 0x3f) << 2) | ((b[o + 1] & 0x30) >>> 4);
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
				aszCryptedValue[i] ^= 21;
				break;
			case 1:
				aszCryptedValue[i] ^= 125;
				break;
			case 2:
				aszCryptedValue[i] ^= 50;
				break;
			case 3:
				aszCryptedValue[i] ^= 1;
				break;
			default:
				aszCryptedValue[i] ^= 124;
				break;
			}
		}
		return new String(aszCryptedValue).intern();
	}

	private static char[] toDecodeBuffer(String pszStringToDecode)
	{
		// A one-character input gets an extra XOR with 0x7C before decodeString; longer ones pass
		// through unchanged.
		char[] uszCrypted = pszStringToDecode.toCharArray();
		if (uszCrypted.length == 1)
		{
			uszCrypted[0] ^= 0x7C;
		}
		return uszCrypted;
	}
}
