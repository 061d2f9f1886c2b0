/*
 * Reads and writes INI files. The static read and write helpers load the whole file into a fresh
 * IniFile, query or modify it, and close it in a finally block. Sections live in a LinkedHashMap
 * keyed by lower-cased, trimmed name, so lookups ignore case and saving keeps the order in which
 * sections were first seen. load parses section headers and passes the shared BufferedReader to
 * each IniSection, which consumes lines up to the next header. save prints each header followed by
 * that section's entries. close nulls the map, so an instance is unusable afterwards.
 */
package fr.pcsoft.wdjava.framework.ini;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.LinkedHashMap;

public class IniFile
{
	private static final String separator = decode(toChars(""));
	/**
	 * Maps each normalized section name to its IniSection, which keeps the name as first written
	 * for the header.
	 */
	private LinkedHashMap sections = new LinkedHashMap<>();

	/**
	 * Returns defaultValue when path or key is null, the file is absent, or loading fails. When
	 * key is non-null, section must be non-null too.
	 */
	public static String read(String section, String key, String defaultValue, String path) {
		if (path != null && key != null) {
			File file = FileUtils.toFile(path);
			if (file.exists()) {
				IniFile iniFile = new IniFile();
				try {
					try {
						iniFile.load(file);
					} catch (IOException e) {
						return defaultValue;
					}
					// An empty section together with an empty key falls through to the list of all
					// section names.
					if (section.compareTo("") != 0 || key.compareTo("") != 0) {
						if (key.compareTo("") == 0) {
							// No key: list the keys of the section
							if (!iniFile.hasSection(section)) {
								return defaultValue;
							}
							// A named section with an empty key yields that section's key names
							// joined by the separator.
							defaultValue = iniFile.getSection(section).toText();
							return defaultValue;
						}
						if (!iniFile.hasSection(section)) {
							return defaultValue;
						}
						if (!iniFile.hasKey(section, key)) {
							return defaultValue;
						}
						defaultValue = iniFile.getValue(section, key);
						return defaultValue;
					}
					// Neither section nor key: list the sections
					defaultValue = iniFile.toText();
				} finally {
					// Runs even on the early returns above, releasing the parsed sections.
					iniFile.close();
				}
			}
		}
		return defaultValue;
	}

	/**
	 * Returns false without changing anything if section is null or empty, or if the file cannot
	 * be created or written.
	 */
	public static boolean write(String section, WDObjet key, WDObjet value, String path) {
		File file = FileUtils.toFile(path);
		if (section != null && !section.equalsIgnoreCase("")) {
			IniFile iniFile = null;
			try {
				// Creates an empty file first so that load has something to open.
				if (!file.exists() && !file.createNewFile()) {
					return false;
				}
				iniFile = new IniFile();
				iniFile.load(file);
				// Both wrappers must be non-null objects, because getString runs before the isNull
				// checks.
				String keyName = key.getString();
				String valueText = value.getString();
				boolean modified;
				if (!key.isNull() && keyName.compareTo("") != 0) {
					if (!value.isNull() && valueText.compareTo("") != 0) {
						if (!iniFile.hasSection(section) && !iniFile.addSection(section)) {
							return false;
						}
						// The section is created on demand just above. The entry is then added or
						// replaced.
						modified = iniFile.setValue(section, keyName, valueText);
					} else {
						// Empty value: remove the key
						iniFile.removeKey(section, keyName);
						// This counts as a change even when the key was absent, so the file is
						// rewritten anyway.
						modified = true;
					}
				} else {
					// Empty key: remove the whole section
					iniFile.removeSection(section);
					modified = true;
				}
				if (modified) {
					// Rewrites the whole file. Entry order within a section follows IniSection's
					// HashMap, not the original file.
					iniFile.save(file);
				}
				return modified;
			} catch (IOException e) {
				return false;
			} finally {
				if (iniFile != null) {
					iniFile.close();
				}
			}
		}
		return false;
	}

	private IniSection getSection(String name) {
		return (IniSection) sections.get(normalizeName(name));
	}

	/**
	 * Shared with IniSection for keys. For example, " Main " and "main" map to the same entry.
	 */
	static String normalizeName(String name) {
		return name.toLowerCase().trim();
	}

	// Restores an obfuscated string constant.
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char current = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 45;
					break;
				case 1:
					mask = 46;
					break;
				case 2:
					mask = 20;
					break;
				case 3:
					mask = 79;
					break;
				default:
					mask = 70;
					break;
			}
			chars[i] = (char) (mask ^ current);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x46;
		}
		return chars;
	}

	/**
	 * Each section name is followed by the separator, including the last one.
	 */
	public String toText() {
		StringBuffer buffer = new StringBuffer("");
		for (IniSection section : (Collection<IniSection>) sections.values()) {
			buffer.append(section.getName()).append(separator);
		}
		return buffer.toString();
	}

	/**
	 * Returns null, not "", when the section or key is missing.
	 */
	public String getValue(String section, String key) {
		if (hasSection(section)) {
			IniSection iniSection = getSection(section);
			if (iniSection.hasKey(key)) {
				return iniSection.getValue(key);
			}
		}
		return null;
	}

	public void load(File file) throws IOException {
		load(new FileInputStream(file));
	}

	public void load(InputStream stream) throws IOException {
		load(new InputStreamReader(stream));
	}

	/**
	 * Lines before the first header are read and dropped, because sectionName is still null.
	 */
	public void load(InputStreamReader reader) throws IOException {
		String sectionName = null;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(reader);
			while (bufferedReader.ready()) {
				String line = bufferedReader.readLine().trim();
				// For a line like "[Main] x", the name becomes "Main". A '[' line with no ']' is
				// consumed without changing the current section.
				if (line.length() > 0 && line.charAt(0) == IniSection.CARACTERE_DEBUT) {
					int end = line.indexOf(IniSection.CARACTERE_FIN);
					if (end >= 0) {
						sectionName = line.substring(1, end);
						// A repeated header makes addSection return false, and the entries that
						// follow merge into the existing section.
						addSection(sectionName);
					}
				}
				if (sectionName != null) {
					// Returns with the reader reset to the start of the next header, so the next
					// pass of this loop reads that header.
					getSection(sectionName).load(bufferedReader);
				}
			}
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			if (reader != null) {
				reader.close();
			}
		}
	}

	public void save(OutputStream stream) throws IOException {
		save(new OutputStreamWriter(stream));
	}

	public void save(OutputStreamWriter writer) throws IOException {
		PrintWriter printWriter = null;
		try {
			// Autoflush is on, so each println from IniSection.save is flushed as it is written.
			printWriter = new PrintWriter(writer, true);
			for (IniSection section : (Collection<IniSection>) sections.values()) {
				printWriter.println(section.getHeader());
				section.save(printWriter);
			}
		} finally {
			if (printWriter != null) {
				printWriter.close();
			}
			if (writer != null) {
				writer.close();
			}
		}
	}

	public boolean removeSection(String name) {
		String normalized = normalizeName(name);
		boolean removed;
		if (hasSection(normalized)) {
			sections.remove(normalized);
			removed = true;
		} else {
			removed = false;
		}
		return removed;
	}

	public boolean setValue(String section, String key, String value) {
		// Does not create a missing section; write adds it beforehand.
		return hasSection(section) ? getSection(section).setValue(key, value) : false;
	}

	/**
	 * Clears each section's entries before dropping the map; any method other than close fails
	 * after this.
	 */
	public void close() {
		if (sections != null) {
			for (IniSection section : (Collection<IniSection>) sections.values()) {
				if (section != null) {
					section.clear();
				}
			}
			sections.clear();
			sections = null;
		}
	}

	public void save(File file) throws IOException {
		OutputStream stream = new FileOutputStream(file);
		save(stream);
		// The stream is also closed inside save(OutputStreamWriter), so this closes it a second
		// time.
		stream.close();
	}

	public void save(String path) throws IOException {
		save(new File(path));
	}

	public boolean removeKey(String section, String key) {
		return hasSection(section) ? getSection(section).removeKey(key) : false;
	}

	public void load(String path) throws IOException {
		load(new File(path));
	}

	public boolean hasKey(String section, String key) {
		return hasSection(section) && getSection(section).hasKey(key);
	}

	public boolean addSection(String name) {
		String normalized = normalizeName(name);
		boolean added;
		if (!hasSection(normalized)) {
			// The map key is normalized, but the section keeps the name as given, so the saved
			// header keeps its case.
			sections.put(normalized, new IniSection(name));
			added = true;
		} else {
			added = false;
		}
		return added;
	}

	public boolean hasSection(String name) {
		// A null name throws, because normalizeName lowercases it.
		return sections.containsKey(normalizeName(name));
	}

}
