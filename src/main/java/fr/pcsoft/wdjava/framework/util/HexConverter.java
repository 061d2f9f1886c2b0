package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.ByteArrayOutputStream;

/**
 * Conversions hexadécimales des buffers et des entiers (BufferVersHexa, HexaVersBuffer, EntierVersHexa, HexaVersEntier).
 */
public final class HexConverter
{
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private HexConverter()
	{
	}

	/**
	 * Représentation hexadécimale (majuscules) d'un buffer.
	 * @param grouping nombre d'octets par groupe, les groupes étant séparés par un espace (0 : pas de groupe)
	 * @param groupsPerLine nombre de groupes par ligne, les lignes étant séparées par RC (0 : une seule ligne)
	 */
	public static String toHex(byte[] data, int grouping, int groupsPerLine)
	{
		StringBuilder sb = new StringBuilder(data.length * 3);
		int groups = 0;
		for (int i = 0; i < data.length; i++)
		{
			if (grouping > 0 && i > 0 && i % grouping == 0)
			{
				groups++;
				sb.append(groupsPerLine > 0 && groups % groupsPerLine == 0 ? "\r\n" : " ");
			}
			sb.append(DIGITS[(data[i] >> 4) & 0xF]).append(DIGITS[data[i] & 0xF]);
		}
		return sb.toString();
	}

	/**
	 * Buffer décrit par une chaîne hexadécimale, telle que produite par {@link #toHex}. Les caractères non hexadécimaux
	 * (séparateurs de groupes et de lignes) sont ignorés, les octets restant dans l'ordre du texte quel que soit
	 * <code>grouping</code> ; un dernier chiffre isolé est ignoré.
	 */
	public static byte[] fromHex(String hex, int grouping)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
		int high = -1;
		for (int i = 0; i < hex.length(); i++)
		{
			int digit = Character.digit(hex.charAt(i), 16);
			if (digit < 0)
			{
				continue;
			}
			if (high < 0)
			{
				high = digit;
			}
			else
			{
				out.write((high << 4) | digit);
				high = -1;
			}
		}
		return out.toByteArray();
	}

	/**
	 * Représentation hexadécimale (majuscules) d'un entier, sur 4 octets s'il y tient, sur 8 sinon (complément à deux
	 * pour les négatifs), complétée à gauche par des '0' jusqu'à <code>length</code> caractères.
	 */
	public static String integerToHex(WDObjet value, int length)
	{
		long n = value.getLong();
		String hex = n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? Integer.toHexString((int) n) : Long.toHexString(n);
		StringBuilder sb = new StringBuilder(length);
		for (int i = hex.length(); i < length; i++)
		{
			sb.append('0');
		}
		return sb.append(hex.toUpperCase()).toString();
	}

	/** Entier décrit par les chiffres hexadécimaux en tête de la chaîne (espaces exclus), 0 s'il n'y en a pas. */
	public static long parseHex(String hex)
	{
		String s = hex.trim();
		long value = 0;
		for (int i = 0; i < s.length(); i++)
		{
			int digit = Character.digit(s.charAt(i), 16);
			if (digit < 0)
			{
				break;
			}
			value = (value << 4) | digit;
		}
		return value;
	}
}
