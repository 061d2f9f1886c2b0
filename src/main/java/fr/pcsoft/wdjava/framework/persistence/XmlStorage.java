/*
 * Keeps field and window data in a DOM Document that is loaded from and written back to either a
 * file (MODE_FILE) or the string value of a WDObjet (MODE_BUFFER). The constructor parses or
 * creates the document. Each read or write splits a node key into tag names and walks them with
 * findElement and findChild, which create missing elements when writing and return null when
 * reading. Values live as the text of child elements through getChildText and setChildText; field
 * values are stored with a checksum and QUID and read back only when both match. Changes stay in
 * memory until flush writes the whole document to the file or buffer.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampPersistant;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implémentation du stockage dans un fichier au format XML
 * 
 */
public class XmlStorage extends AbstractPersistence {

	/**
	 * Indicateur de mode de stockage en fichier
	 */
	final static int MODE_FILE = 0;
	/**
	 * Indicateur de mode de stockage en mémoire
	 */
	final static int MODE_BUFFER = 1;

	/**
	 * First tag of every key that buildNodeName and splitKey produce; createDocument also creates
	 * an element with this name.
	 */
	private final static String rootTag = decode(prepare(""));// 0

	private final static String defaultName = decode(prepare(""));// 1
	// Les constantes de tag internes
	private final static String tagNames[] = { decode(prepare(""))/* 0 */
			, decode(prepare("")) /* 1 */
			, decode(prepare("")) /* 2 */
			, decode(prepare("")) /* 3 */
			, decode(prepare("")) /* 4 */
			, decode(prepare("")) /* 5 */
			, decode(prepare("")) /* 6 */
			, decode(prepare("")) /* 7 */
			, decode(prepare("")) /* 8 */
			, decode(prepare("")) /* 9 */
			, decode(prepare("")) /* 10 */
			, decode(prepare("")) /* 11 */
			, decode(prepare("")) /* 12 */
			, decode(prepare("")) /* 13 */
			, decode(prepare("")) /* 14 */
			, decode(prepare("")) /* 15 */
			, decode(prepare("")) /* 16 */
			, decode(prepare("")) /* 17 */
			, decode(prepare("")) /* 18 */
			, decode(prepare("")) /* 19 */
			, decode(prepare("")) /* 20 */
			, decode(prepare("")) // 21
	};

	// Décodage des chaînes constantes
	private static String decode(char[] encoded) {
		// Same in-place XOR as in the preferences storage, but with its own five constants cycling
		// by position modulo 5; the result is interned.
		final char chars[] = encoded;
		final int length = chars.length;
		char free = 0;
		for (int l = 0; length > l; l++) {
			free = chars[l];
			switch (l % 5) {
			case 0:
				free ^= 0x31;
				break;
			case 1:
				free ^= 0x0f;
				break;
			case 2:
				free ^= 0x01;
				break;
			case 3:
				free ^= 0x10;
				break;
			default:
				free ^= 0x6a;
				break;
			}
			chars[l] = free;
		}
		return new String(chars).intern();
	}

	/**
	 * A single-character input is XORed first with the constant used in decode's default branch,
	 * so it goes through two XORs in total.
	 */
	private static char[] prepare(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x6a;
		}
		return chars;
	}

	// Le document
	private Document document;

	// le nom du fichier à utiliser
	private String filePath = "";
	// le mode d'utilisation : fichier ou buffer
	private int mode = MODE_FILE;
	// l'objet en cas d'utilisation en mode buffer
	private WDObjet bufferObject = null;

	/**
	 * Returns the first text node of the first matching element that is not exactly "\n"; a text
	 * such as "\n  " is still returned. Null when the node is null, no element matches, or only
	 * bare newline text is found.
	 */
	private String getChildText(Element node, String sTag) {
		Element child;
		String sReturn = null;
		if (node != null) {
			// findChild searches every descendant by tag name, so the element found may sit deeper
			// than a direct child.
			child = findChild(node, sTag, false);
			if (child != null) {
				sReturn = null;
				NodeList subNodes = child.getChildNodes();
				for (int l = 0; l < subNodes.getLength(); l++) {
					Node subNode = subNodes.item(l);
					if (subNode.getNodeType() == Node.TEXT_NODE) {
						sReturn = subNode.getNodeValue();
						if (!sReturn.equals("\n")) {
							break;
						} else {
							sReturn = null;
						}
					}
				}
			}
		}
		return sReturn;
	}

	/**
	 * The search starts from null, so the first token is looked up in the whole document and each
	 * later token inside the previous element. For tokens A, B the walk is findChild(null, A) and
	 * then findChild(a, B). Without creation, it stops at the first missing tag and returns null;
	 * it also returns null when the document is null or the key has no tokens.
	 */
	private Element findElement(String key, boolean bCreate) {
		StringTokenizer st;
		String valuesContent;
		Element foundElement = null;
		if (document != null) {
			st = new StringTokenizer(key, "");

			foundElement = null;
			// On va rechercher via le tag et le path
			while (st.hasMoreElements()) {
				valuesContent = st.nextToken();
				foundElement = findChild(foundElement, valuesContent, bCreate);
				if (foundElement == null) {
					break;
				}
			}
		}
		return foundElement;
	}

	/**
	 * getElementsByTagName lists descendants in document order, so the first match anywhere below
	 * is returned. A created element is appended as the last child of the node, or of the document
	 * itself when no node is given.
	 */
	private Element findChild(Element node, String sTag, boolean bCreate) {
		NodeList subNodes;
		if (node == null) {
			subNodes = document.getElementsByTagName(sTag);
			if (subNodes == null || subNodes.getLength() < 1) {
				if (bCreate) {
					Element newNode = document.createElement(sTag);
					document.appendChild(newNode);
					return newNode;
				} else {
					return null;
				}
			}
			return (Element) subNodes.item(0);
		}
		subNodes = node.getElementsByTagName(sTag);
		if (subNodes != null && subNodes.getLength() >= 1) {
			return (Element) subNodes.item(0);
		} else {
			if (bCreate) {
				Element newNode = document.createElement(sTag);
				node.appendChild(newNode);
				return newNode;
			} else {
				return null;
			}
		}
	}

	/**
	 * Creates the child when missing. A leading text node is overwritten; otherwise a new text
	 * node is appended, so a child that starts with an element ends up with text after its
	 * existing content.
	 */
	private void setChildText(Element node, String sTag, String sText) {
		Element child;
		Node t;
		if (node != null) {
			child = findChild(node, sTag, true);
			t = child.getFirstChild();
			if (t != null && t.getNodeType() == Node.TEXT_NODE) {
				t.setNodeValue(sText);
			} else {
				child.appendChild(document.createTextNode(sText));
			}
		}
	}

	/**
	 * Returns true only when a matching element was found and handed to removeChild.
	 */
	private boolean removeChild(Element node, String sTag) {
		boolean bReturn = false;
		Element child;
		if (node != null) {
			child = findChild(node, sTag, false);
			if (child != null) {
				bReturn = true;
				node.removeChild(child);
			}
		}
		return bReturn;
	}

	/**
	 * Crée un document XML
	 * 
	 * @return le document créé en cas de succès
	 */
	private Document createDocument() {
		// The root-tag element is created but not attached, so the new document stays empty until
		// findChild appends a first element; null is returned if no builder can be configured.
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.createElement(rootTag);
		} catch (ParserConfigurationException e) {
			doc = null;
		}
		return doc;
	}

	/**
	 * Crée une fabrique de documents qui refuse les DTD et ne développe pas les entités
	 */
	private static DocumentBuilderFactory newSecureFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// A parser that does not support this feature throws; the exception is ignored, so
			// parsing then relies only on disabling entity expansion.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// Option non supportée par l'analyseur
		}
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * Constructeur.
	 * 
	 * @param file
	 *            le chemin du fichier XML à utiliser, ou l'objet servant de buffer en mode buffer
	 * @param mode
	 *            le mode de stockage à utiliser
	 */
	public XmlStorage(Object file, int mode) {
		// In file mode the normalized path is kept for flush and clearAll, while the file is
		// opened from the name as given. A missing file starts a new document, and a parse failure
		// is only logged. In buffer mode a null or non-WDObjet argument is replaced by an empty
		// WDChaine. An empty buffer gives a new document, and text that fails to parse falls back
		// to an empty one.
		this.mode = mode;
		if (this.mode == MODE_FILE) {
			String sFileName = (String) file.toString();
			filePath = FileUtils.normalizeSeparators(sFileName);
			File f = new File(sFileName);
			if (!f.exists()) {
				// C'est la premiere fois qu'on utilise le document
				// On crée le document XML associé
				document = createDocument();
			} else {
				try {
					document = newSecureFactory().newDocumentBuilder().parse(f);
				} catch (Exception e) {
					DebugLog.logException(tagNames[10], e);
				}
			}
		} else {
			// on traite le cas de l'objet
			bufferObject = file != null && file instanceof WDObjet ? (WDObjet) file : new WDChaine("");
			if (bufferObject.getString().equals("")) {
				try {
					document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				} catch (Exception e) {
				}
			} else {
				ByteArrayInputStream baiInputStream = new ByteArrayInputStream(ValueConverter.getBytesDefault(bufferObject
						.getString()));
				DocumentBuilderFactory dbfFactory = newSecureFactory();
				try {
					document = dbfFactory.newDocumentBuilder().parse(baiInputStream);
				} catch (Exception e) {
					try {
						document = dbfFactory.newDocumentBuilder().newDocument();
					} catch (ParserConfigurationException e1) {
					}
				}
			}
		}
	}

	@Override
	public int getStorageType() {
		// Recorded on fields next to their node name, so writeValue can tell whether a cached name
		// came from this storage.
		return 1;
	}

	@Override
	public String buildNodeName(WDObjetAPCodeExtended wdobjetap) {
		// A column's key is its parent's key plus its own name; the recursive call also records
		// the node name on the parent. Keys are not lowercased, and spaces become underscores
		// because XML element names cannot contain spaces.
		StringBuffer nodeKey = new StringBuffer("");
		if (wdobjetap.isFenetre()) {
			nodeKey.append(rootTag).append("").append(wdobjetap._getNom());
		} else if (wdobjetap.isColonne()) {
			nodeKey.append(buildNodeName((WDObjetAPCodeExtended) wdobjetap.getPere())).append("").append(
					wdobjetap._getNom());
		} else if (wdobjetap.isChamp()) {
			nodeKey.append(rootTag);
			nodeKey.append("").append(wdobjetap.getFenetreMere().getNomFenetre());
			nodeKey.append(buildPath("", (ChampPersistant) wdobjetap, ""));
			nodeKey.append("").append(wdobjetap._getNom());
		}
		String sName = nodeKey.toString().replace(' ', '_');
		wdobjetap.setNomNoeudPersistance(sName, getStorageType());
		return sName;
	}

	@Override
	public void flush() {
		DOMSource domSource;
		StringWriter sw;
		StreamResult streamResult;
		Transformer serializer;
		File file;
		// Serializes the whole document every time. A file path is built even in buffer mode but
		// is used only in file mode. In buffer mode the resulting text replaces the WDObjet's
		// value. Errors are logged and swallowed, so the caller gets no failure signal.
		if (document != null) {
			try {
				domSource = new DOMSource(document);
				file = new File(filePath);
				sw = new StringWriter();
				streamResult = mode == MODE_FILE ? new StreamResult(file) : new StreamResult(sw);
				serializer = TransformerFactory.newInstance().newTransformer();
				serializer.setOutputProperty(tagNames[6], tagNames[7]);
				serializer.setOutputProperty(tagNames[4], tagNames[5]);
				serializer.transform(domSource, streamResult);
				if (mode == MODE_BUFFER) {
					bufferObject.setValeur(sw.toString());
				}
				sw.close();
			} catch (Exception e) {
				DebugLog.logException("", e);
			}
		}
	}

	@Override
	public String getKeySeparator() {
		return "";
	}

	@Override
	public String readValue(ChampPersistant champ) {
		Element foundElement;
		String sQuid;
		String sChecksum;
		String sReturnValue = null;
		String sNodeKey = buildNodeName((WDObjetAPCodeExtended) champ);

		foundElement = findElement(sNodeKey, false);

		if (foundElement != null) {
			sQuid = getChildText(foundElement, tagNames[9]);
			sChecksum = getChildText(foundElement, tagNames[3]);
			// The QUID is compared as its decimal text, which is the form writeValue stores. A
			// missing element, QUID or checksum, or any mismatch, gives null.
			if (("" + champ.getQUID()).equals(sQuid) && champ.getChecksum().equals(sChecksum)) {
				sReturnValue = getChildText(foundElement, tagNames[8]);
			}
		}

		return sReturnValue;
	}

	@Override
	public String readValue(String sNomFenetre) {
		Element foundElement;
		String sReturnValue = null;
		// The last token of the key names the child whose text is returned, under the element that
		// the other tokens lead to.
		String[] sTokens = splitKey(sNomFenetre);
		foundElement = findElement(sTokens[0].toString(), false);

		if (foundElement != null) {
			sReturnValue = getChildText(foundElement, sTokens[1]);
		}

		return sReturnValue;
	}

	@Override
	public WDEntier[] readGlobalEntiers() {
		// Eight slots matching what writeFlags stores: 0 and 1 from the first two parts of the
		// position text, 2 and 3 from the size text, 4 from the state, then the three flags. Unset
		// slots stay null, and all are null when the flags element is absent.
		WDEntier[] w = new WDEntier[8];
		Element position;
		String sReturnValue;

		position = findElement(tagNames[19], false);
		if (position != null) {

			sReturnValue = getChildText(position, tagNames[0]);
			if (sReturnValue != null) {
				String[] values = sReturnValue.split("");
				// Pair slots are filled only when splitting gives at least two parts; any extra
				// parts are ignored.
				if (values.length >= 2) {
					w[0] = new WDEntier(values[0]);
					w[1] = new WDEntier(values[1]);
				}
			}

			sReturnValue = getChildText(position, tagNames[2]);
			if (sReturnValue != null) {
				String[] values = sReturnValue.split("");
				if (values.length >= 2) {
					w[2] = new WDEntier(values[0]);
					w[3] = new WDEntier(values[1]);
				}
			}

			sReturnValue = getChildText(position, tagNames[1]);
			if (sReturnValue != null) {
				w[4] = new WDEntier(sReturnValue);
			}

			sReturnValue = getChildText(position, tagNames[18]);
			if (sReturnValue != null) {
				w[5] = new WDEntier(sReturnValue);
			}
			sReturnValue = getChildText(position, tagNames[21]);
			if (sReturnValue != null) {
				w[6] = new WDEntier(sReturnValue);
			}
			sReturnValue = getChildText(position, tagNames[20]);
			if (sReturnValue != null) {
				w[7] = new WDEntier(sReturnValue);
			}
		}
		return w;
	}

	@Override
	public String[] splitKey(String sKey) {
		if (sKey == null) {
			sKey = "";
		}

		// The pattern is applied as a regular expression, and spaces become underscores as in
		// buildNodeName. Every token but the last follows the root tag in the node part: tokens A,
		// B, C give root, A, B as the node and C as the value name.
		String sFinalKey = sKey.replaceAll(tagNames[17], "").replace(' ', '_');

		StringTokenizer st = new StringTokenizer(sFinalKey, "");
		StringBuffer sNomNoeud = new StringBuffer("");
		sNomNoeud.append("").append(rootTag);
		String sValue = "";
		while (st.hasMoreElements()) {
			sValue = st.nextToken();
			if (st.countTokens() != 0) {
				sNomNoeud.append("").append(sValue);
				sValue = null;
			}
		}
		return new String[] { sNomNoeud.toString(), sValue };
	}

	@Override
	public boolean clearAll() {
		boolean bReturn = false;
		File f;
		// In file mode this returns the result of deleting the file, or false when no file exists;
		// in buffer mode the WDObjet is emptied. In both modes the in-memory document is replaced
		// by a fresh one.
		if (mode == MODE_FILE) {
			f = new File(filePath);
			if (f.exists()) {
				bReturn = f.delete();
			}
		} else {
			if (bufferObject != null) {
				bufferObject.setValeur("");
				bReturn = true;
			}
		}
		document = createDocument();
		return bReturn;
	}

	@Override
	public boolean removeValue(String sKey) {
		boolean bReturn = false;
		Element el;
		String[] subKeys = splitKey(sKey);
		// Only the in-memory document changes; the stored file or buffer keeps the element until
		// flush.
		el = findElement(subKeys[0].toString(), false);
		if (el != null) {
			removeChild(el, subKeys[1]);
		}
		return bReturn;
	}

	@Override
	public void writeValue(ChampPersistant champ, String sData) {
		Element element;
		String sNodeKey = champ.getNomNoeudPersistance();
		// Niveau XML : Recherche du noeud correspondant au champ concerné
		if (sNodeKey.equals("") || champ.getTypeSupportPersistance() != getStorageType()) {
			sNodeKey = buildNodeName((WDObjetAPCodeExtended) champ);
			champ.setNomNoeudPersistance(sNodeKey, getStorageType());
		}
		// Missing elements along the key are created, and value, checksum and QUID are written as
		// text that readValue checks; none of it is saved until flush.
		element = findElement(sNodeKey, true);
		if (element != null) {
			setChildText(element, tagNames[8], sData);
			setChildText(element, tagNames[3], champ.getChecksum());
			setChildText(element, tagNames[9], "" + champ.getQUID());
		}
	}

	@Override
	public void writeValue(String sNomFenetre, String sValeur) {
		Element element;
		String[] sTokens = splitKey(sNomFenetre);
		element = findElement(sTokens[0].toString(), true);
		if (element != null) {
			// No checksum or QUID is written here, and the string readValue reads the value back
			// without any check.
			setChildText(element, sTokens[1], sValeur);
		}
	}

	@Override
	public void writeLayout(String key, String position, String dimension, String state, String alignment) {
		// Position, size and state go to the same tags that readWindowPosition reads. tagNames[3]
		// is also the tag that readWindowPosition and readEntier compare with a checksum.
		Element element = findElement(key, true);
		if (element != null) {
			setChildText(element, tagNames[0], position);
			setChildText(element, tagNames[2], dimension);
			setChildText(element, tagNames[1], state);
			setChildText(element, tagNames[3], alignment);
		}
	}

	@Override
	public void writeDetails(
			String checksum
			, String quid
			, String leftMargin
			, String topMargin
			, String rightMargin
			, String bottomMargin
			, String orientation
			, String size
			, boolean bMarginsOnly) {
		// The first parameter is used as the node key. Without bMarginsOnly the quid text is
		// written under tags 11 and 3. With it, the four margins and the orientation are written
		// in the order that readNodeEntiers reads into slots 0 to 4.
		Element element = findElement(checksum, true);
		if (element != null) {
			if (!bMarginsOnly) {
				setChildText(element, tagNames[11], quid);
				setChildText(element, tagNames[3], quid);
			} else {
				setChildText(element, tagNames[12], leftMargin);
				setChildText(element, tagNames[13], topMargin);
				setChildText(element, tagNames[16], rightMargin);
				setChildText(element, tagNames[14], bottomMargin);
				setChildText(element, tagNames[15], orientation);
			}
		}
	}

	@Override
	public void writeFlags(String position, String dimension, boolean onglets
			, boolean considerPositionLegacy, boolean considerSizeLegacy, boolean considerMarginLegacy) {
		// Position, size and the tabs flag are written only when considerMarginLegacy is true. The
		// three legacy flags are always written, each as one of two literals chosen by its
		// boolean.
		Element element = findElement(tagNames[19], true);
		if (element != null) {
			if (considerMarginLegacy) {
				setChildText(element, tagNames[0], position);
				setChildText(element, tagNames[2], dimension);
				setChildText(element, tagNames[1], onglets ? "":"");
			}
			setChildText(element, tagNames[18], considerPositionLegacy ? "":"");
			setChildText(element, tagNames[21], considerSizeLegacy ? "":"");
			setChildText(element, tagNames[20], considerMarginLegacy ? "":"");
		}
	}

	@Override
	public WDEntier[] readNodeEntiers(WDObjetAPCodeExtended wdobjet) {
		String sNodeKey = buildNodeName(wdobjet);
		// Five slots in writeDetails margin order: left, top, right, bottom, orientation. No
		// checksum is compared, and missing values stay null.
		WDEntier[] w = new WDEntier[5];
		Element foundElement;
		String sReturnValue;

		foundElement = findElement(sNodeKey, false);
		if (foundElement != null) {
			sReturnValue = getChildText(foundElement, tagNames[12]);
			if (sReturnValue != null) {
				w[0] = new WDEntier(sReturnValue);
			}
			sReturnValue = getChildText(foundElement, tagNames[13]);
			if (sReturnValue != null) {
				w[1] = new WDEntier(sReturnValue);
			}
			sReturnValue = getChildText(foundElement, tagNames[16]);
			if (sReturnValue != null) {
				w[2] = new WDEntier(sReturnValue);
			}
			sReturnValue = getChildText(foundElement, tagNames[14]);
			if (sReturnValue != null) {
				w[3] = new WDEntier(sReturnValue);
			}
			sReturnValue = getChildText(foundElement, tagNames[15]);
			if (sReturnValue != null) {
				w[4] = new WDEntier(sReturnValue);
			}
		}
		return w;
	}

	@Override
	public WDEntier[] readWindowPosition(WDFenetre fenetre) {
		String sNodeKey = buildNodeName(fenetre);
		WDEntier[] w = new WDEntier[5];
		Element foundElement;
		String sReturnValue;

		foundElement = findElement(sNodeKey, false);
		if (foundElement != null) {

			sReturnValue = getChildText(foundElement, tagNames[3]);
			// A stored checksum that differs from the window's, or is missing, returns null. If
			// the window node is absent, five null slots are returned instead. Otherwise slots 0
			// and 1 come from the position pair, 2 and 3 from the size pair, and 4 from the state.
			if (!fenetre.getChecksum().equals(sReturnValue)) {
				w = null;
			} else {
				sReturnValue = getChildText(foundElement, tagNames[0]);
				if (sReturnValue != null) {
					String[] values = sReturnValue.split("");
					if (values.length >= 2) {
						w[0] = new WDEntier(values[0]);
						w[1] = new WDEntier(values[1]);
					}
				}

				sReturnValue = getChildText(foundElement, tagNames[2]);

				if (sReturnValue != null) {
					String[] values = sReturnValue.split("");
					if (values.length >= 2) {
						w[2] = new WDEntier(values[0]);
						w[3] = new WDEntier(values[1]);
					}
				}

				sReturnValue = getChildText(foundElement, tagNames[1]);
				if (sReturnValue != null) {
					w[4] = new WDEntier(sReturnValue);
				}
			}
		}
		return w;
	}

	@Override
	public WDEntier readEntier(ChampPersistant champ) {
		String sNodeKey = buildNodeName((WDObjetAPCodeExtended) champ);
		WDEntier w = null;
		Element foundElement;
		String sReturnValue;

		foundElement = findElement(sNodeKey, false);
		if (foundElement != null) {
			sReturnValue = getChildText(foundElement, tagNames[3]);
			// The integer from tagNames[11] is returned only when the stored checksum equals the
			// field's; a missing element, checksum or value gives null.
			if (champ.getChecksum().equals(sReturnValue)) {
				sReturnValue = getChildText(foundElement, tagNames[11]);
				if (sReturnValue != null) {
					w = new WDEntier(sReturnValue);
				}
			}
		}
		return w;
	}
}
