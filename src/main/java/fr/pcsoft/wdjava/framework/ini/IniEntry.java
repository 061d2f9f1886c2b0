/*
 * Holds one key/value pair of an INI section and gives it the form used when the section is saved.
 * The constructor replaces a blank key or one containing '=' with "", and every non-null value
 * goes through setValue, which trims it and strips delimiter characters. toString renders the pair
 * as "key = value".
 */
package fr.pcsoft.wdjava.framework.ini;

import java.util.StringTokenizer;

class IniEntry
{
	private static final char EQUALS_SIGN = '=';
	private static final String delimiters = decode(toChars(""));
	private String key;
	private String value;

	public IniEntry(String key, String value) {
		// The key must not be null, because isValidKey calls trim on it.
		this.key = !isValidKey(key) ? "" : key;
		this.value = value;
		// Overwrites the raw assignment above with the cleaned value, so the stored value always
		// reflects setValue's filtering.
		setValue(value);
	}

	private static boolean isValidKey(String key) {
		// A key is valid only if it is non-blank and has no '='. For example, "a=b" and "  " are
		// both rejected.
		return !key.trim().equals("") && key.indexOf(EQUALS_SIGN) < 0;
	}

	// Restores an obfuscated string constant.
	private static String decode(char[] chars) {
		// XORs each character with a mask chosen by its position modulo 5, then interns the
		// result.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char current = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 11;
					break;
				case 1:
					mask = 125;
					break;
				case 2:
					mask = 10;
					break;
				case 3:
					mask = 40;
					break;
				default:
					mask = 101;
					break;
			}
			chars[i] = (char) (mask ^ current);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		// Only a one-character input is XORed here; longer inputs pass through unchanged to
		// decode.
		if (chars.length == 1) {
			chars[0] ^= 0x65;
		}
		return chars;
	}

	public String getKey() {
		return key;
	}

	public boolean setValue(String value) {
		if (value == null) {
			this.value = value;
		} else {
			// Drops every delimiter character from the trimmed value
			StringTokenizer tokenizer = new StringTokenizer(value.trim(), delimiters);
			StringBuffer buffer = new StringBuffer();
			while (tokenizer.hasMoreTokens()) {
				buffer.append(tokenizer.nextToken());
			}
			this.value = buffer.toString();
		}
		// Returns true on every path, so callers cannot tell a change from a no-op.
		return true;
	}

	public String getValue() {
		return value;
	}

	public void clear() {
		key = null;
		value = null;
	}

	@Override
	public String toString() {
		// Needs a non-null key and value, so it must not run after clear() or setValue(null).
		return key.trim() + " = " + value.trim();
	}

}
