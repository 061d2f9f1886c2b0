/*
 * Holds the entries of one INI section. They sit in a HashMap keyed by normalized key, so lookups
 * ignore case, but the save order is whatever the map yields. load reads from the reader that
 * IniFile shares and uses mark/reset to hand the next header back. save prints each entry through
 * IniEntry.toString and turns writer errors into IOException.
 */
package fr.pcsoft.wdjava.framework.ini;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IniSection
{
	public static final char CARACTERE_DEBUT = '[';
	public static final char CARACTERE_FIN = ']';
	private static final char COMMENT_CHAR = ';';
	private static final char EQUALS_SIGN = '=';
	/**
	 * This is the mark limit for one line. Resetting after reading a longer line may fail with an
	 * IOException.
	 */
	private static final int READ_LIMIT = 1024;
	private static final String separator = decode(toChars(""));
	private static final char[] BRACKETS = {'[', ']'};
	private String name;
	private Map entries;

	public IniSection(String name) {
		// A blank name, or one containing '[' or ']', is stored as "". A null name throws.
		this.name = !isValidName(name) ? "" : name;
		entries = new HashMap<>();
	}

	String getHeader() {
		return "[" + name.trim() + "]";
	}

	private static boolean isValidName(String name) {
		boolean valid = false;
		if (!name.trim().equals("")) {
			for (int i = 0; i < BRACKETS.length; i++) {
				if (name.indexOf(BRACKETS[i]) >= 0) {
					return valid;
				}
			}
			valid = true;
		}
		return valid;
	}

	private IniEntry getEntry(String key) {
		// Expects a key that is already normalized, since it queries the map directly.
		return (IniEntry) entries.get(key);
	}

	// Restores an obfuscated string constant.
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char current = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 82;
					break;
				case 1:
					mask = 42;
					break;
				case 2:
					mask = 61;
					break;
				case 3:
					mask = 101;
					break;
				default:
					mask = 109;
					break;
			}
			chars[i] = (char) (mask ^ current);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x6d;
		}
		return chars;
	}

	public void load(BufferedReader reader) throws IOException {
		while (reader.ready()) {
			// Marks before each line, so reset can rewind to the start of a header line.
			reader.mark(READ_LIMIT);
			String line = reader.readLine().trim();
			// The next section starts: give its header back to the caller
			if (line.length() > 0 && line.charAt(0) == CARACTERE_DEBUT) {
				reader.reset();
				return;
			}
			// Skips blank lines and lines starting with ';'.
			if (!line.equals("") && line.charAt(0) != COMMENT_CHAR) {
				int equalsIndex = -1;
				int length = line.length();
				// Stops at the first '='. For example, "a=b=c" gives key "a" and value "b=c".
				for (int i = 0; i < length && equalsIndex < 0; i++) {
					if (line.charAt(i) == EQUALS_SIGN) {
						equalsIndex = i;
					}
				}
				// A line starting with '=' has no key and is ignored.
				if (equalsIndex != 0) {
					if (equalsIndex < 0) {
						// A line without '=' becomes a key with an empty value.
						setValue(line, "");
						continue;
					}
					String key = line.substring(0, equalsIndex);
					equalsIndex++;
					setValue(key, line.substring(equalsIndex));
				}
			}
		}
	}

	public void save(PrintWriter writer) throws IOException {
		Iterator iterator = entries.values().iterator();
		while (iterator.hasNext()) {
			writer.println(((IniEntry) iterator.next()).toString());
		}
		// PrintWriter does not throw on write failures, so checkError is the only way a failed
		// write surfaces here.
		if (writer.checkError()) {
			throw new IOException();
		}
	}

	public boolean setValue(String key, String value) {
		// "Path " and "path" share one entry, and an existing entry keeps the spelling of its
		// first key.
		String normalized = IniFile.normalizeName(key);
		boolean result;
		if (hasKey(normalized)) {
			result = getEntry(normalized).setValue(value);
		} else {
			IniEntry entry = new IniEntry(key, value);
			entries.put(normalized, entry);
			result = true;
		}
		return result;
	}

	public void clear() {
		name = null;
		if (entries != null) {
			for (IniEntry entry : (Collection<IniEntry>) entries.values()) {
				if (entry != null) {
					entry.clear();
				}
			}
			entries.clear();
			entries = null;
		}
	}

	public String toText() {
		StringBuffer buffer = new StringBuffer("");
		for (IniEntry entry : (Collection<IniEntry>) entries.values()) {
			// Each trimmed key is followed by the separator, including the last one.
			buffer.append(entry.getKey().trim()).append(separator);
		}
		return buffer.toString();
	}

	public String getValue(String key) {
		String normalized = IniFile.normalizeName(key);
		// Returns null for a missing key, which read maps to its default.
		return hasKey(normalized) ? getEntry(normalized).getValue() : null;
	}

	public String getName() {
		return name;
	}

	public boolean hasKey(String key) {
		return entries.containsKey(IniFile.normalizeName(key));
	}

	public boolean removeKey(String key) {
		String normalized = IniFile.normalizeName(key);
		boolean removed;
		if (hasKey(normalized)) {
			entries.remove(normalized);
			removed = true;
		} else {
			removed = false;
		}
		return removed;
	}

}
