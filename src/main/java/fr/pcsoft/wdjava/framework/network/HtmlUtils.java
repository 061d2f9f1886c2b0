/*
 * Opens a URL through the intent launcher and turns HTML into plain text. openUrl prepends
 * strings[1] to any text that URLUtil does not accept as a URL. When opening fails, it logs the
 * error rather than throwing.
 */
package fr.pcsoft.wdjava.framework.network;

import android.text.Html;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.IntentLauncher;

public class HtmlUtils {
	
	private static final String[] strings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
	
	public static final void openUrl(String url) {
		// For input that isValidUrl rejects, the prefix is added once, and the result is not
		// checked again.
		if(!URLUtil.isValidUrl(url)) {
			url = strings[1] + url;
		}
		try {
			IntentLauncher.openUri(url);
		} catch (WDCodeException codeException) {
			DebugLog.logError(strings[0], codeException);
		}
	}
	// Renvoie un texte en supprimant les tags HTML et en convertissant les entités HTML.
	final public static String stripHtml(final String html) {
		// Html.fromHtml drops tags and decodes entities; for example, "<b>a</b> &amp; b" becomes
		// "a & b".
		String strippedString = Html.fromHtml(html).toString();
		// supprime les caractères de remplacement d'objet laissés par la conversion
		return ByteUtils.replace(strippedString, String.valueOf('\ufffc'), "");
	}
	
	/**
	 * Cycling five-key XOR over the chars, as in the other classes, with its own keys.
	 */
	private static String xorDecode(char[] encodedChars) {
		int length = encodedChars.length;
		for (int m = 0; length > m; m++) {
			char currentChar = encodedChars[m];
			char key;
			switch(m%5) {
		       case 0:  key = 20; break;
		       case 1:  key = 24; break;
		       case 2:  key = 113; break;
		       case 3:  key = ',';   break;
		       default: key = 1;  break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}
	
	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= 1;
		}
		return encodedChars;
	}
	
}
