/*
 * Persists field and window values as flat entries in the Android SharedPreferences returned by
 * WDProjet. Each entry key is a node name, then the separator from getKeySeparator, then a suffix
 * from the keys table. buildNodeName gives each window, column or field a normalized, lowercased
 * node name and records it on the object. The field-level readValue and writeValue store the value
 * next to the field's QUID and checksum, and a value is returned only while both still match. The
 * string-keyed overloads and removeValue go through splitKey, and each write is committed at once;
 * the integer, layout, details and flags operations return null or do nothing.
 */
package fr.pcsoft.wdjava.framework.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.ChampPersistant;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.util.Map;
import java.util.StringTokenizer;

/**
 * Implémentation du stockage dans les préférences partagées
 *
 */
public class PreferencesStorage extends AbstractPersistence {

	/**
	 * Decoded once at class load. From their use, index 1 suffixes the value entry, 2 the checksum
	 * entry and 3 the QUID entry. Index 0 is passed to replaceAll in splitKey, so it acts as a
	 * regular expression.
	 */
	private final static String[] keys = { decode(prepare("")),// 0
			decode(prepare("")),// 1
			decode(prepare("")),// 2
			decode(prepare("")) // 3
	};

	// Décodage des chaînes constantes
	private static String decode(char[] encoded) {
		// XORs each character in place with one of five constants, chosen by its position modulo
		// 5, so the constant cycles every five characters; interning lets equal results share one
		// String instance.
		final char chars[] = encoded;
		final int length = chars.length;
		char free = 0;
		for (int l = 0; length > l; l++) {
			free = chars[l];
			switch (l % 5) {
			case 0:
				free ^= 0x32;
				break;
			case 1:
				free ^= 0x67;
				break;
			case 2:
				free ^= 0x1a;
				break;
			case 3:
				free ^= 0x0b;
				break;
			default:
				free ^= 0x62;
				break;
			}
			chars[l] = free;
		}
		return new String(chars).intern();
	}

	/**
	 * A one-character input is first XORed with the constant that decode uses in its default
	 * branch, so that single character goes through two XORs in total.
	 */
	private static char[] prepare(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x62;
		}
		return chars;
	}

	/**
	 * Constructeur.
	 */
	public PreferencesStorage(String sFile) {
	}

	@Override
	public int getStorageType() {
		// Compared in writeValue with the type recorded on a field, to tell whether a cached node
		// name was built by this storage.
		return 0;
	}

	@Override
	public String getKeySeparator() {
		return "";
	}

	/**
	 * {@inheritDoc}<br>
	 * <br>
	 * Le format adopté pour le stockage des préférences n'étant pas hiérarchique, le nom du noeud est constitué dans
	 * la clef elle-même.<br>
	 */
	@Override
	public String buildNodeName(WDObjetAPCodeExtended wdobjetap) {
		// A window uses its own name, a column delegates to getNodeKey, and a field joins its
		// parent window's name, the buildPath result and its own name; any other object yields an
		// empty name.
		StringBuffer sName = new StringBuffer("");
		if (wdobjetap.isFenetre()) {
			sName.append(wdobjetap._getNom());
		} else if (wdobjetap.isColonne()) {
			sName.append(getNodeKey(wdobjetap));
		} else if (wdobjetap.isChamp()) {
			sName.append(wdobjetap.getFenetreMere().getNomFenetre());
			sName.append(buildPath("", (ChampPersistant) wdobjetap, ""));
			sName.append("").append(wdobjetap._getNom());
		}
		// Normalizing and lowercasing here, and the same in splitKey, lets names that differ only
		// by case share one key.
		sName = new StringBuffer(ByteUtils.normalize(sName.toString()).toLowerCase());
		wdobjetap.setNomNoeudPersistance(sName.toString(), getStorageType());
		return sName.toString();
	}

	@Override
	public String readValue(ChampPersistant champ) {
		String value = null;
		String sNomNoeud = buildNodeName((WDObjetAPCodeExtended) champ);
		SharedPreferences preferences = WDProjet.getInstance().getPreferences();
		if (preferences != null) {
			// Missing entries fall back to 0 and an empty checksum, so a never-written field fails
			// the check unless its own QUID is 0 and its checksum is empty.
			long quid = preferences.getLong(sNomNoeud + getKeySeparator() + keys[3], 0);
			String sCode = preferences.getString(sNomNoeud + getKeySeparator() + keys[2], "");
			// A value written for a field whose QUID or checksum has since changed is ignored, and
			// null is returned as if nothing were stored.
			if (quid == champ.getQUID() && sCode.equals(champ.getChecksum())) {
				value = preferences.getString(sNomNoeud + getKeySeparator() + keys[1], null);
			}
		}
		return value;
	}

	@Override
	public String readValue(String sNomFenetre) {
		String valeur = null;
		String[] sTokens = splitKey(sNomFenetre);
		SharedPreferences preferences = WDProjet.getInstance().getPreferences();
		if (preferences != null) {
			// Same key form, node plus separator plus value name, that writeValue(String, String)
			// writes.
			valeur = preferences.getString(sTokens[0] + getKeySeparator() + sTokens[1], null);
		}
		return valeur;
	}

	@Override
	public WDEntier[] readGlobalEntiers() {
		return null;
	}

	@Override
	public String[] splitKey(String sKey) {
		if (sKey == null) {
			sKey = "";
		}

		// Every token except the last goes into subKey, and the last token stays in sValue; if the
		// tokenizer yields A, B, C, the node part gets A and B and the value part is C, while a
		// key with no tokens leaves the value as the empty string.
		String sFinalKey = sKey.replaceAll(keys[0], "");

		StringTokenizer st = new StringTokenizer(sFinalKey, "");
		StringBuffer subKey = new StringBuffer("");
		String sValue = "";
		while (st.hasMoreElements()) {
			sValue = st.nextToken();
			if (st.countTokens() != 0) {
				if (!subKey.equals("")) {
					subKey.append("");
				}
				subKey.append(sValue);
				sValue = null;
			}
		}
		String sNomNoeud = ByteUtils.normalize(subKey.toString()).toLowerCase();
		String sVal = sValue == null ? null : ByteUtils.normalize(sValue.toString()).toLowerCase();
		return new String[] { sNomNoeud, sVal };
	}

	@Override
	public boolean clearAll() {
		boolean bReturn = false;
		SharedPreferences preferences = WDProjet.getInstance().getPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			// Clears every preference entry, not only those written here; false is returned only
			// when no preferences object is available.
			editor.clear();
			editor.commit();
			bReturn = true;
		}
		return bReturn;
	}

	@Override
	public boolean removeValue(String sKey) {
		boolean bReturn = false;
		String[] subKeys = splitKey(sKey);
		SharedPreferences preferences = WDProjet.getInstance().getPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			String t = subKeys[0] + getKeySeparator() + subKeys[1];
			// An exact entry is removed on its own; otherwise every key that starts with the node
			// part and whose last separator sits right after it is removed, so keys with more
			// separators deeper in the name are kept.
			if (preferences.contains(t)) {
				editor.remove(t);
				bReturn = true;
			} else {
				bReturn = false;
				// On parcourt les clefs et on supprime celles qui appartiennent directement au noeud
				Map<String, ?> mapValues = preferences.getAll();
				for (String s : mapValues.keySet()) {
					if (s.startsWith(subKeys[0])) {
						if (s.lastIndexOf(getKeySeparator()) == subKeys[0].length()) {
							editor.remove(s);
							bReturn = true;
						}
					}
				}
			}
			// Committing only when something was removed avoids a needless write.
			if (bReturn == true) {
				editor.commit();
			}
		}
		return bReturn;
	}

	@Override
	public void writeValue(ChampPersistant champ, String sValue) {
		// The cached node name is reused only if it is non-empty and was recorded for this storage
		// type; otherwise it is rebuilt and stored again.
		String sNomNoeud = champ.getNomNoeudPersistance();
		// Recherche du noeud correspondant au champ concerné
		if (sNomNoeud.equals("") || champ.getTypeSupportPersistance() != getStorageType()) {
			sNomNoeud = buildNodeName((WDObjetAPCodeExtended) champ);
			champ.setNomNoeudPersistance(sNomNoeud, getStorageType());
		}
		// A null value is stored as empty text, so a later readValue returns an empty string
		// rather than null.
		if (sValue == null) {
			sValue = "";
		}
		SharedPreferences preferences = WDProjet.getInstance().getPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			// Value, QUID and checksum go through one editor and one commit, so they are saved
			// together.
			editor.putString(sNomNoeud + getKeySeparator() + keys[1], sValue);
			editor.putLong(sNomNoeud + getKeySeparator() + keys[3], champ.getQUID());
			editor.putString(sNomNoeud + getKeySeparator() + keys[2], champ.getChecksum());
			editor.commit();
		}
	}

	@Override
	public void writeValue(String sNomFenetre, String sValeur) {
		// Writes a single string entry under the node part and value name that splitKey gives; no
		// QUID or checksum is stored for it.
		String[] sTokens = splitKey(sNomFenetre);
		SharedPreferences preferences = WDProjet.getInstance().getPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(sTokens[0] + getKeySeparator() + sTokens[1], sValeur);
			editor.commit();
		}
	}

	@Override
	public WDEntier[] readNodeEntiers(WDObjetAPCodeExtended wdobjetap) {
		return null;
	}

	@Override
	public WDEntier readEntier(ChampPersistant champ) {
		return null;
	}

	@Override
	public WDEntier[] readWindowPosition(WDFenetre fenetre) {
		return null;
	}

	@Override
	public void writeLayout(String sRoot, String sPosition, String sDimensions, String sState, String sAlignment) {
	}

	@Override
	public void writeDetails(String sRoot, String sQuid, String checksum, String leftMargin, String topMargin,
			String rightMargin, String bottomMargin, String sOrientation, boolean bHasMargin) {
	}

	@Override
	public void writeFlags(String position, String dimension, boolean onglets, boolean considerPositionLegacy,
			boolean considerSizeLegacy, boolean considerMarginLegacy) {

	}

}
