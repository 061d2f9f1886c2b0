/*
 * Searches for a substring by testing each start position one at a time, forward or backward, with
 * case-sensitive or case-insensitive matching. It can also require that the match is a whole word,
 * meaning no letter or digit touches either end. For example, searching "a cat" for "cat" from 0
 * forward, with wholeWord set, tries positions 0 and 1 and then returns 2.
 */
package fr.pcsoft.wdjava.framework.error;

/**
 * Recherche d'une sous-chaîne vers l'avant ou vers l'arrière, éventuellement en mot complet.
 */
public final class StringSearch
{
	private StringSearch()
	{
	}

	/**
	 * Cherche <code>pattern</code> dans <code>text</code> en respectant la casse.
	 * @param from position (base 0) où commence la recherche ; vers l'arrière, l'occurrence trouvée commence au plus à
	 *            cette position
	 * @param wholeWord l'occurrence ne doit être ni précédée ni suivie d'une lettre ou d'un chiffre
	 * @param backward recherche vers le début du texte
	 * @return la position (base 0) de l'occurrence, -1 si aucune
	 */
	public static int search(String text, String pattern, int from, boolean wholeWord, boolean backward)
	{
		return find(text, pattern, from, wholeWord, backward, false);
	}

	/** Comme {@link #search}, en ignorant la casse. */
	public static int searchIgnoreCase(String text, String pattern, int from, boolean wholeWord, boolean backward)
	{
		return find(text, pattern, from, wholeWord, backward, true);
	}

	private static int find(String text, String pattern, int from, boolean wholeWord, boolean backward, boolean ignoreCase)
	{
		int n = pattern.length();
		// last is the highest start where the pattern still fits. A pattern longer than the text
		// makes last negative, so the loop never runs and the result is -1.
		int last = text.length() - n;
		// A backward search is capped at last, so from beyond the end starts at the last fitting
		// position. A forward search raises a negative from to 0; a forward from above last, or a
		// backward from below 0, returns -1.
		int pos = backward ? Math.min(from, last) : Math.max(from, 0);
		while (pos >= 0 && pos <= last)
		{
			// regionMatches compares n characters at pos, ignoring case when asked. An empty
			// pattern matches at the first position tried.
			if (text.regionMatches(ignoreCase, pos, pattern, 0, n) && (!wholeWord || isWholeWord(text, pos, n)))
			{
				return pos;
			}
			pos += backward ? -1 : 1;
		}
		return -1;
	}

	private static boolean isWholeWord(String text, int pos, int length)
	{
		int end = pos + length;
		// The match boundaries count as word breaks at either end of the text or next to any
		// character that is not a letter or digit.
		return (pos == 0 || !Character.isLetterOrDigit(text.charAt(pos - 1)))
				&& (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)));
	}
}
