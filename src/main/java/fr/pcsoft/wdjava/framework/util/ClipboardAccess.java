/*
 * Gives synchronized static access to the Android clipboard through the text-only
 * ClipboardManager. The manager is looked up from the application context on every call, using a
 * service name built once when the class loads. Reads report whether text is present or return
 * that text. Writes replace the clipboard text with the string value of a framework object.
 */
package fr.pcsoft.wdjava.framework.util;

import android.text.ClipboardManager;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

@SuppressWarnings("deprecation")
public class ClipboardAccess
{
	/**
	 * When the input is a single character, that character is XORed with 82, the key that
	 * decodeChars uses at positions where the index modulo 5 is 4.
	 */
	private static final char [] prepareChars(final String f_chars)
	{
		final char [] chars = f_chars.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 82;
		return chars;
	}
	/**
	 * Works in place: each character is XORed with a key picked by its index modulo 5, and the
	 * result is interned. For example, index 7 gives 7 % 5 = 2, so that character is XORed with
	 * 113.
	 */
	private static String decodeChars(final char [] chars)
	{
		for (int i=0,len=chars.length;len>i;i++)
		{
			final char c = chars[i];
			final int encoder;
			switch (i % 5)
			{
			case 3:
				encoder = 93;
				break;
			case 2:
				encoder = 113;
				break;
			case 1:
				encoder = 28;
				break;
			case 0:
				encoder = 111;
				break;
			default:
			  encoder = 82;
			  break;
			}
			chars[i] = (char)(c ^ encoder);
		}
		return new String(chars).intern();
	}	
	
	private static final String clipboardServiceName = decodeChars(prepareChars(""));

	public static synchronized int clipboardState()
	{
		// Returns 1 when the clipboard reports text and -1 otherwise; no other value is produced.
		return getClipboardManager().hasText() ? 1 : -1;
	}

	public static final synchronized boolean setClipText(WDObjet texte)
	{
		final ClipboardManager clipboard = getClipboardManager();
		clipboard.setText(texte.getValeur().getString());
		return true;
	}
	private static final ClipboardManager getClipboardManager()
	{
		return (ClipboardManager) WDAppManager.getCtxAndroid().getSystemService(clipboardServiceName);
	}
	
	public static final synchronized String getClipText()
	{
		final ClipboardManager clipboard = getClipboardManager();
		// Yields an empty string, not null, when the clipboard holds no text.
		return clipboard.hasText() ? clipboard.getText().toString() : "";
	}
}
