package fr.pcsoft.wdjava.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Flux qui reconnaît et saute la marque d'ordre des octets (BOM) en tête des données.
 */
public class BomInputStream extends PushbackInputStream
{
	private static final TextEncoding[] ENCODINGS = { TextEncoding.UTF_32_LE, TextEncoding.UTF_32_BE,
			TextEncoding.UTF_16_LE, TextEncoding.UTF_16_BE, TextEncoding.UTF_8 };

	private TextEncoding encoding = null;

	public BomInputStream(InputStream in)
	{
		super(in, TextEncoding.getMaxBomSize());
	}

	/**
	 * Lit le début du flux : un BOM reconnu est consommé et son encodage retenu, les autres octets restent à lire.
	 * A appeler avant toute lecture.
	 */
	public void readBom() throws IOException
	{
		byte[] head = new byte[TextEncoding.getMaxBomSize()];
		int count = 0;
		int read;
		while (count < head.length && (read = read(head, count, head.length - count)) > 0)
		{
			count += read;
		}
		byte[] start = new byte[count];
		System.arraycopy(head, 0, start, 0, count);
		encoding = null;
		for (TextEncoding candidate : ENCODINGS)
		{
			// un encodage dont le BOM est inconnu (vide) ne peut pas être reconnu
			if (candidate.length() > 0 && candidate.startsWith(start))
			{
				encoding = candidate;
				break;
			}
		}
		int bomLength = encoding != null ? encoding.length() : 0;
		if (count > bomLength)
		{
			unread(head, bomLength, count - bomLength);
		}
	}

	/** Identique à {@link #readBom()}. */
	public void detect() throws IOException
	{
		readBom();
	}

	/** Encodage annoncé par le BOM, ou null si aucun BOM n'a été reconnu. */
	public TextEncoding getDetectedEncoding()
	{
		return encoding;
	}

	/** Identique à {@link #getDetectedEncoding()}. */
	public TextEncoding getEncoding()
	{
		return encoding;
	}
}
