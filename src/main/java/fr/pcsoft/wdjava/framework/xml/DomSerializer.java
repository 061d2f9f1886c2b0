/*
 * Serializes a DOM node to a String by running the identity Transformer from the platform
 * TransformerFactory into a StringWriter. Output property names and values come from the
 * properties table, filled when the class loads. The doctype's public and system identifiers are
 * copied to the output when present, indentation is picked from bIndenter, and the encoding is set
 * only when one is given. A TransformerException is rethrown as an XmlException built from its
 * message.
 */
package fr.pcsoft.wdjava.framework.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DomSerializer {
   /**
     * Réécriture du noeud spécifié, permet également de spécifier le format lors de l'écriture.
     *
     * @param docSrc : Document XML contenant le noeud à écrire
     * @param e : noeud à écrire
     * @return String : XML sérialisé
     *
     * @throws XmlException
     */
	public static String serialize(Document docSrc, Node e, boolean bIndenter, String encoding) throws XmlException {
		StringWriter sw = new StringWriter();
		try {
			// Only node e is transformed; docSrc is read just for its doctype, and since
			// getDoctype is called on it unconditionally it must not be null.
			DOMSource domSource = new DOMSource(e);
			StreamResult sr = new StreamResult(sw);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// These three output properties are set on every call, before the doctype, indentation
			// and encoding settings.
			transformer.setOutputProperty(properties[6], properties[2]);
			transformer.setOutputProperty(properties[4], properties[8]);
			transformer.setOutputProperty(properties[10], properties[1]);
			// getDoctype returns null when the document has no DOCTYPE; each identifier is then
			// copied only if it is non-null.
			if (docSrc.getDoctype() != null) {
				if (docSrc.getDoctype().getPublicId() != null) {
					transformer.setOutputProperty(properties[7], docSrc.getDoctype().getPublicId());
				}
				if (docSrc.getDoctype().getSystemId() != null) {
					transformer.setOutputProperty(properties[5], docSrc.getDoctype().getSystemId());
				}
			}
			// The same property key gets one of two table values, depending on whether indentation
			// is requested.
			if (bIndenter == false) {
				transformer.setOutputProperty(properties[3], properties[2]);
			} else {
				transformer.setOutputProperty(properties[3], properties[9]);
			}
			// A null or empty encoding leaves the transformer's default encoding in place.
			if (encoding != null && !encoding.equals("")) {
				transformer.setOutputProperty(properties[0], encoding);
			}

			transformer.transform(domSource, sr);

			// The writer holds the complete output only after transform has returned.
			return sw.toString();
		} catch (TransformerException e1) {
			throw new XmlException(e1.getMessage());
		} finally {
			if (sw != null) {
				// StringWriter.close has no effect on the text already returned, so the
				// IOException it declares is ignored.
				try {
					sw.close();
				} catch (IOException e1) {
					//
				}
			}
		}

	}
   /**
     * Encodages des chaines
     */
	private static final String[] properties = {decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars(""))
	};

	/**
	 * Décodage des chaînes
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			// Each character is XORed with one of five keys chosen by its index modulo 5; index 6,
			// for example, uses the key of index 1 (68).
			switch (i % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 15;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] stringToChars(String s) {
		char[] chars = s.toCharArray();
		// A one-character input is XORed with 0xf here and then with 59 by decode.
		if (chars.length == 1) {
			chars[0] ^= 0xf;
		}
		return chars;
	}

}
