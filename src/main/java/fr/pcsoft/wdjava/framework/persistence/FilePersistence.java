/*
 * Stores persisted values in one INI file, whose normalized path every method passes to
 * IniFile.read and IniFile.write. Each object gets a section named by buildNodeName: a window by
 * its name, a column by its parent's node name plus its own name, and a field by its window name,
 * the names of its enclosing fields and its own name. A field value is saved along with the
 * object's QUID and checksum, and readValue returns null unless both still match. Line breaks
 * become marker strings from keys when a value is written, and marker strings become \n and \r
 * when it is read. Window flags go to a separate global section.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampPersistant;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.ini.IniFile;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;

public class FilePersistence
	extends AbstractPersistence
{
	/**
	 * This type is saved with each cached node name, and writeValue rebuilds the cached name when
	 * the saved type differs.
	 */
	@Override
	public int getStorageType()
	{
		return 3;
	}

	/**
	 * The result is normalized and cached on the object with this store's type. Objects that are
	 * neither window, column nor field get the normalized empty string.
	 */
	@Override
	public String buildNodeName(WDObjetAPCodeExtended w)
	{
		StringBuffer buffer = new StringBuffer("");
		if (w.isFenetre())
		{
			buffer.append(w._getNom());
		}
		else if (w.isColonne())
		{
			// The recursive call also caches a node name on the parent column owner as a side
			// effect.
			buffer.append(buildNodeName((WDObjetAPCodeExtended) w.getPere()));
			buffer.append("").append(w._getNom());
		}
		else if (w.isChamp())
		{
			buffer.append(w.getFenetreMere().getNomFenetre());
			buffer.append(buildPath("", (ChampPersistant) w, ""));
			buffer.append("").append(w._getNom());
		}
		String computedNodeName = ByteUtils.normalize(buffer.toString());
		w.setNomNoeudPersistance(computedNodeName, getStorageType());
		return computedNodeName;
	}

	// Returns the stored value only if the object's QUID and checksum still match
	@Override
	public String readValue(ChampPersistant w)
	{
		String result = null;
		// The node name is rebuilt on every read instead of read from the cache. The QUID is
		// compared as a decimal string.
		String nodeName = buildNodeName((WDObjetAPCodeExtended) w);
		String key = IniFile.read(nodeName, keys[4], "", filePath);
		String s = IniFile.read(nodeName, keys[3], "", filePath);
		// A missing QUID or checksum entry reads as "", which must then equal the object's own
		// value for the stored data to be returned.
		if (key.equals("" + w.getQUID()) && s.equals(w.getChecksum()))
		{
			// The null default separates an absent entry, which returns null, from an empty stored
			// value.
			String resTemp = IniFile.read(nodeName, keys[0], null, filePath);
			if (resTemp != null)
			{
				// String.replaceAll treats the keys entries as regular expressions, so any
				// metacharacters in them take effect.
				result = resTemp.replaceAll(keys[2], "\n");
				result = result.replaceAll(keys[1], "\r");
			}
		}
		return result;
	}

	@Override
	public String readValue(String key)
	{
		// Unlike the field overload, this one checks no QUID or checksum; section and entry come
		// from splitKey.
		String result = null;
		String[] path = splitKey(key);
		String resTemp = IniFile.read(path[0], path[1], null, filePath);
		if (resTemp != null)
		{
			result = resTemp.replaceAll(keys[2], "\n");
			result = result.replaceAll(keys[1], "\r");
		}
		return result;
	}

	@Override
	public void writeValue(ChampPersistant w, String value)
	{
		String nodeName = w.getNomNoeudPersistance();
		// A cached name is reused only when it is non-empty and was built for this storage type.
		// Otherwise it is rebuilt and cached again.
		if (nodeName.equals("") || w.getTypeSupportPersistance() != getStorageType())
		{
			nodeName = buildNodeName((WDObjetAPCodeExtended) w);
			w.setNomNoeudPersistance(nodeName, getStorageType());
		}
		// A null value throws NullPointerException here, before anything is written.
		String replaceR = value.replaceAll("\n", keys[17]).replaceAll("\r", keys[18]);
		// The value, QUID and checksum go in as three separate writes, and the field readValue
		// needs the last two to match.
		IniFile.write(nodeName, new WDChaine(keys[0]), new WDChaine(replaceR), filePath);
		IniFile.write(nodeName, new WDChaine(keys[4]), new WDChaine("" + w.getQUID()), filePath);
		IniFile.write(nodeName, new WDChaine(keys[3]), new WDChaine(w.getChecksum()), filePath);
	}

	@Override
	public void writeValue(String key, String value)
	{
		String replaceR;
		String[] path = splitKey(key);
		replaceR = value.replaceAll("\n", keys[17]).replaceAll("\r", keys[18]);
		IniFile.write(path[0], new WDChaine(path[1]), new WDChaine(replaceR), filePath);
	}

	@Override
	public void writeLayout(String nodeName, String left, String top, String width, String height)
	{
		// Each layout string becomes its own entry in section nodeName, with no QUID or checksum
		// check.
		IniFile.write(nodeName, new WDChaine(keys[10]), new WDChaine(left), filePath);
		IniFile.write(nodeName, new WDChaine(keys[10]), new WDChaine(left), filePath);
		IniFile.write(nodeName, new WDChaine(keys[8]), new WDChaine(top), filePath);
		IniFile.write(nodeName, new WDChaine(keys[6]), new WDChaine(width), filePath);
		IniFile.write(nodeName, new WDChaine(keys[3]), new WDChaine(height), filePath);
	}

	@Override
	public void writeDetails(String nodeName, String QUID, String checksum, String left, String top, String width, String height, String xTransform, boolean restore)
	{
		// When restore is false, only the QUID and xTransform are written. When restore is true,
		// the checksum, left, top, width and height go under keys 13, 15, 12, 11 and 14: the same
		// keys readNodeEntiers reads into slots 0 to 4.
		if (!restore)
		{
			IniFile.write(nodeName, new WDChaine(keys[16]), new WDChaine(QUID), filePath);
			IniFile.write(nodeName, new WDChaine(keys[3]), new WDChaine(xTransform), filePath);
		}
		else
		{
			IniFile.write(nodeName, new WDChaine(keys[13]), new WDChaine(checksum), filePath);
			IniFile.write(nodeName, new WDChaine(keys[15]), new WDChaine(left), filePath);
			IniFile.write(nodeName, new WDChaine(keys[12]), new WDChaine(top), filePath);
			IniFile.write(nodeName, new WDChaine(keys[11]), new WDChaine(width), filePath);
			IniFile.write(nodeName, new WDChaine(keys[14]), new WDChaine(height), filePath);
		}
	}

	@Override
	public void writeFlags(String key, String state, boolean maximizible, boolean minimizible, boolean closable, boolean fullScreen)
	{
		// Every entry goes to the global section. The key, state and maximizible entries are
		// written only in full-screen mode, and the other three always. readGlobalEntiers reads
		// these same keys.
		if (fullScreen)
		{
			IniFile.write(globalSection, new WDChaine(keys[10]), new WDChaine(key), filePath);
			IniFile.write(globalSection, new WDChaine(keys[8]), new WDChaine(state), filePath);
			IniFile.write(globalSection, new WDChaine(keys[6]), new WDChaine(maximizible), filePath);
		}
		IniFile.write(globalSection, new WDChaine(keys[5]), new WDChaine(minimizible), filePath);
		IniFile.write(globalSection, new WDChaine(keys[7]), new WDChaine(closable), filePath);
		IniFile.write(globalSection, new WDChaine(keys[9]), new WDChaine(fullScreen), filePath);
	}

	@Override
	public WDEntier[] readNodeEntiers(WDObjetAPCodeExtended w)
	{
		// Returns five slots, null where an entry is absent, with no checksum check. Each present
		// string is turned into a WDEntier.
		String nodeName = buildNodeName(w);
		WDEntier[] dimensions = new WDEntier[5];
		String resTemp = IniFile.read(nodeName, keys[13], null, filePath);
		if (resTemp != null)
			dimensions[0] = new WDEntier(resTemp);
		resTemp = IniFile.read(nodeName, keys[15], null, filePath);
		if (resTemp != null)
			dimensions[1] = new WDEntier(resTemp);
		resTemp = IniFile.read(nodeName, keys[12], null, filePath);
		if (resTemp != null)
			dimensions[2] = new WDEntier(resTemp);
		resTemp = IniFile.read(nodeName, keys[11], null, filePath);
		if (resTemp != null)
			dimensions[3] = new WDEntier(resTemp);
		resTemp = IniFile.read(nodeName, keys[14], null, filePath);
		if (resTemp != null)
			dimensions[4] = new WDEntier(resTemp);
		return dimensions;
	}

	@Override
	public WDEntier[] readWindowPosition(WDFenetre w)
	{
		WDEntier[] geometry = null;
		String nodeName = buildNodeName((WDObjetAPCodeExtended) w);
		WDEntier[] geometryTemp = new WDEntier[5];
		String s = IniFile.read(nodeName, keys[3], "", filePath);
		// The result stays null when the stored checksum differs from the window's, which includes
		// an absent entry read as "". Otherwise the same array is returned and filled in place.
		if (s.equals(w.getChecksum()))
		{
			geometry = geometryTemp;
			String resTemp = IniFile.read(nodeName, keys[10], null, filePath);
			if (resTemp != null)
			{
				String[] tempSplit = resTemp.split("");
				// A stored pair fills two slots (0 and 1, or 2 and 3) only when splitting gives at
				// least two parts; otherwise those slots stay null.
				if (tempSplit.length >= 2)
				{
					geometryTemp[0] = new WDEntier(tempSplit[0]);
					geometryTemp[1] = new WDEntier(tempSplit[1]);
				}
			}
			resTemp = IniFile.read(nodeName, keys[8], null, filePath);
			if (resTemp != null)
			{
				String[] tempSplit = resTemp.split("");
				if (tempSplit.length >= 2)
				{
					geometryTemp[2] = new WDEntier(tempSplit[0]);
					geometryTemp[3] = new WDEntier(tempSplit[1]);
				}
			}
			resTemp = IniFile.read(nodeName, keys[6], null, filePath);
			if (resTemp != null)
				geometryTemp[4] = new WDEntier(resTemp);
		}
		return geometry;
	}

	@Override
	public WDEntier readEntier(ChampPersistant w)
	{
		WDEntier entier = null;
		String nodeName = buildNodeName((WDObjetAPCodeExtended) w);
		String s = IniFile.read(nodeName, keys[3], "", filePath);
		if (s.equals(w.getChecksum()))
		{
			// This reads the entry that writeDetails fills with the QUID when restore is false,
			// but only when the checksum matches.
			String resTemp = IniFile.read(nodeName, keys[16], null, filePath);
			if (resTemp != null)
			{
				entier = new WDEntier(resTemp);
			}
		}
		return entier;
	}

	@Override
	public WDEntier[] readGlobalEntiers()
	{
		// Eight slots from the global section, with no checksum check: pairs in slots 0-1 and 2-3,
		// then single values in slots 4 to 7.
		WDEntier[] geometry = new WDEntier[8];
		String resTemp = IniFile.read(globalSection, keys[10], null, filePath);
		if (resTemp != null)
		{
			String[] tempSplit = resTemp.split("");
			if (tempSplit.length >= 2)
			{
				geometry[0] = new WDEntier(tempSplit[0]);
				geometry[1] = new WDEntier(tempSplit[1]);
			}
		}
		resTemp = IniFile.read(globalSection, keys[8], null, filePath);
		if (resTemp != null)
		{
			String[] tempSplit = resTemp.split("");
			if (tempSplit.length >= 2)
			{
				geometry[2] = new WDEntier(tempSplit[0]);
				geometry[3] = new WDEntier(tempSplit[1]);
			}
		}
		resTemp = IniFile.read(globalSection, keys[6], null, filePath);
		if (resTemp != null)
			geometry[4] = new WDEntier(resTemp);
		resTemp = IniFile.read(globalSection, keys[5], null, filePath);
		if (resTemp != null)
			geometry[5] = new WDEntier(resTemp);
		resTemp = IniFile.read(globalSection, keys[7], null, filePath);
		if (resTemp != null)
			geometry[6] = new WDEntier(resTemp);
		resTemp = IniFile.read(globalSection, keys[9], null, filePath);
		if (resTemp != null)
			geometry[7] = new WDEntier(resTemp);
		return geometry;
	}

	// Splits a path into its section and its key; without a section the default one is used
	@Override
	public String[] splitKey(String path)
	{
		String[] names;
		// A null path is treated as "", and matches of keys[19] are removed first, as a regular
		// expression.
		path = (path == null ? "" : path).replaceAll(keys[19], "");
		int sep = path.lastIndexOf("");
		if (sep > -1)
		{
			// The text after the separator is the entry name, and the text before it is the
			// section, held in the variable named key.
			String nodeName = path.substring(sep + 1, path.length());
			String key = path.substring(0, sep);
			names = new String[] { key, nodeName };
		}
		else
		{
			names = new String[] { defaultSection, path };
		}
		return names;
	}

	@Override
	public boolean clearAll()
	{
		boolean result = false;
		// Deleting the file removes every section at once. The result is false when the file is
		// missing or the delete fails.
		File f = new File(filePath);
		if (f.exists())
			result = f.delete();
		return result;
	}

	@Override
	public boolean removeValue(String key)
	{
		String[] keyRef = splitKey(key);
		// First writes NULL name and value to the section formed by joining both parts. Only if
		// that write returns false does it write a NULL value for the entry inside the section,
		// and the last write's result is returned.
		boolean result = IniFile.write(keyRef[0] + "" + keyRef[1], WDObjet.NULL, WDObjet.NULL, filePath);
		if (!result)
		{
			result = IniFile.write(keyRef[0], new WDChaine(keyRef[1]), WDObjet.NULL, filePath);
		}
		return result;
	}

	@Override
	public String getKeySeparator()
	{
		return "";
	}

	/**
	 * Protected, so it is reached from AbstractPersistence.create for mode 2.
	 */
	protected FilePersistence(String fileName)
	{
		super();
		filePath = FileUtils.normalizeSeparators(fileName);
	}

	private String filePath = "";

	/**
	 * The section splitKey uses when the path gives no separate section.
	 */
	private final static String defaultSection;

	/**
	 * The section shared by writeFlags and readGlobalEntiers.
	 */
	private final static String globalSection;

	/**
	 * Indices 0 to 19 are used by the methods above.
	 */
	private final static String keys[];

	static
	{
		defaultSection = decode(prepare(""));
		globalSection = decode(prepare(""));
		keys = new String[] { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };
	}

	// Reverses the rolling XOR applied to the stored strings
	private static String decode(char[] obfuscated)
	{
		char c = 0;
		int mask = 0;
		int len = obfuscated.length;
		for (int i = 0; len > i; i++)
		{
			c = obfuscated[i];
			switch (i % 5)
			{
			case 0:
				mask = 'h';
				break;

			case 1:
				mask = '/';
				break;

			case 2:
				mask = '\003';
				break;

			case 3:
				mask = '\021';
				break;

			default:
				mask = '\r';
				break;
			}
			c ^= (char) mask;
			obfuscated[i] = c;
		}

		return new String(obfuscated).intern();
	}

	private static char[] prepare(String text)
	{
		char[] hidden = text.toCharArray();
		if (hidden.length == 1)
			hidden[0] ^= '\r';
		return hidden;
	}

}
