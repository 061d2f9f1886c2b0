package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.TextEncoding;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.BomInputStream;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtils {
	
	private static final String	commentNodeName = decodeString(toCharArray(""));
	private static final String	strings[] = new String[] {
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
	};

	private static SoftReference<DocumentBuilder>	s_dbCache		= null;

	public static final QualifiedName readQualifiedName(
			Element p_element, // Noeud source.
			String p_parametre, // Nom de l'attribut.
			String p_namespaceUri // URI du namespace à utiliser en l'absence de préfixe.
	) {
		QualifiedName qualifiedName = null;
		String p_value = getAttributeValue(p_parametre, null, p_element);
		if (p_value != null) {
			String prefixe = null;
			int position = p_value.indexOf(':');
			if (position != -1) {
				prefixe = p_value.substring(0, position);
			}
			position++;
			String localName = p_value.substring(position);
			if ((prefixe != null) || (p_namespaceUri == null)) {
				p_namespaceUri = findInheritedAttribute(p_element, prefixe);
			}
			if (p_namespaceUri != null) {
				qualifiedName = new QualifiedName(p_namespaceUri, localName);
			}
		}
		return qualifiedName;
	}

	public static final QualifiedName qualifiedNameOf(Node p_doc) {
		return new QualifiedName(p_doc.getNamespaceURI(), p_doc.getLocalName());
	}

	/**
	 * Remplace par '_' les caractères non utilisables dans un nom de noeud XML.
	 * RQ: sont notamment refusés les caractères de code inférieur ou égal à 191 (hors lettres, '_' et, hors première position,
	 * chiffres, '-' et '.') ainsi que 215 ("×") et 247 ("÷").
	 */
	public static final String toXmlName(String pValue) {
		StringBuffer sb = new StringBuffer(ByteUtils.normalize(pValue));
		int lg = sb.length();
		for(int i = 0;i < lg; i++) {
			if(!isValidNameChar(sb.charAt(i),i == 0)) {
				sb.setCharAt(i, '_');
			}
		}
		return sb.toString();
	}

	/**
	 * Permet de savoir si le caractère en entrée correspond ou non à un caractère utilisable dans le cadre d'un nom de noeud de
	 * schéma xml en tenant compte ou non de la position du caractère.
	 * 
	 * @param pChar
	 *            caractère à tester
	 * @param pStartPosition
	 *            flag à vrai si le caractère à tester est le premier du nom.
	 * @return true si le caractère est OK.
	 */
	private static final boolean isValidNameChar(char pChar, boolean pStartPosition) {
		boolean isValid = (pChar == '_') || ((pChar >= 'A') && (pChar <= 'Z')) || ((pChar >= 'a') && (pChar <= 'z')) || (pChar > 191 && (pChar != 215) && (pChar != 247));
		if (!pStartPosition) {
			// Dans le cas d'un caractère en position n, n > 0 d'autres valeurs sont acceptables.
			isValid = isValid || pChar == '-' || pChar == '.' || (pChar >= '0' && pChar <= '9');
		}
		return isValid;
	}

	/**
	 * Permet de récupérer la valeur d'un attribut d'un élément en tenant compte ou non d'un namespace spécifique.
	 * 
	 * @param p_propertyName
	 *            Nom de l'attribut à rechercher.
	 * @param p_namespace
	 *            Namespace associé à l'attribut, ou null pour une recherche sans namespace.
	 * @param p_doc
	 *            Element à traiter.
	 * @return Valeur du paramètre si celui-ci existe sinon null.
	 */
	public static final String getAttributeValue(String p_propertyName, String p_namespace, Element p_doc) {
		Attr au = null;
		if (p_namespace != null) {
			au = p_doc.getAttributeNodeNS(p_namespace, p_propertyName);
		} else {
			au = p_doc.getAttributeNode(p_propertyName);
		}
		return (au != null ? au.getValue() : null);
	}

	/**
	 * Remonte les éléments ancêtres à partir du noeud source et renvoie la première valeur d'attribut trouvée.
	 * 
	 * @param p_source
	 *            noeud de départ.
	 * @param p_attributeName
	 *            nom de l'attribut recherché, ou null.
	 * @return valeur trouvée ou null.
	 */
	public static String findInheritedAttribute(Node p_source, String p_attributeName) {
		Node current = null;
		switch (p_source.getNodeType()) {
			case Node.ELEMENT_NODE: {
				current = p_source;
				break;
			}

			case Node.ATTRIBUTE_NODE: {
				current = ((Attr)p_source).getOwnerElement();
				break;
			}

			default: {
				current = p_source.getParentNode();
				break;
			}
		}

		String value = null;
		while ((current != null) && (current.getNodeType() == Node.ELEMENT_NODE)) {
			if (p_attributeName == null) {
				value = getAttributeValue(strings[5], null, (Element)current);
			} else {
				value = getAttributeValue(p_attributeName, strings[6], (Element)current);
			}
			if (value != null) {
				return value;
			}
			current = current.getParentNode();
		}
		return null;
	}

	/**
	 * Permet de calculer la valeur du noeud en entrée indépendemment du mécanisme utilisé en interne. Notes:
	 * <ul>
	 * <li>pour un élément, la valeur est construite à partir de ses enfants texte</li>
	 * <li>un commentaire ou un type non géré renvoie une chaîne vide</li>
	 * </ul>
	 * 
	 * @param p_node
	 *            Noeud à traiter.
	 * @param p_includeCData
	 *            flag à vrai pour inclure les sections CDATA d'un élément.
	 * @return valeur du noeud texte.
	 */
	public static final String getText(Node p_node, boolean p_includeCData) {
		String val = "";
		switch ((int)p_node.getNodeType()) {
		case Node.TEXT_NODE:
		case Node.ATTRIBUTE_NODE:
		case Node.CDATA_SECTION_NODE:
			val = p_node.getNodeValue();
			break;

		case Node.ELEMENT_NODE:
			val = collectText(p_node,p_includeCData);
			break;
		case Node.COMMENT_NODE:
			val = "";
			break;
		}
		return val == null?"":val;
	}

	/**
	 * Permet de récupérer l'instance de DocumentBuilder en cache, en la recréant si nécessaire.
	 * 
	 * @return instance trouvée ou créée au besoin.
	 */
	public static final DocumentBuilder getDocumentBuilder() {
		DocumentBuilder dbCache = null;
		if (s_dbCache != null) {
			dbCache = s_dbCache.get();
		}
		if (dbCache == null) {
			dbCache = createDocumentBuilder();
			s_dbCache = new SoftReference<DocumentBuilder>(dbCache);
		}
		return dbCache;
	}

	/**
	 * Analyse le contenu d'un WDObjet (chaîne ou mémo binaire) en Document. Un contenu vide donne un document vide.
	 */
	public static Document parseDocumentFromObjet(DocumentBuilder p_db,final WDObjet p_data,final String p_defaultEncoding) throws XmlException {
		try {
			Document newDoc;
			if (p_data.isMemoBinaire()) {
				byte[] buffer = p_data.getDonneeBinaire();
				TextEncoding encoding = FileUtils.detectEncoding(buffer);
				String xmlEncoding = encoding != null ? encoding.getName() : (p_data.isUnicode() ? strings[10] : p_defaultEncoding);
				if (xmlEncoding != null && !Charset.isSupported(xmlEncoding)) {
					xmlEncoding = System.getProperty(strings[9]);
				}
				if (buffer != null && buffer.length > 0) {

					ByteArrayInputStream memory = null;
					try {
						memory = new ByteArrayInputStream(buffer);
						// On saute l'en-tête d'encodage détecté en début de flux.
						if (encoding != null) {
							memory.read(new byte[encoding.length()]);
						}
						InputSource iSource = new InputSource(memory);
						if (null != xmlEncoding) {
							iSource.setEncoding(xmlEncoding);
						}
						newDoc = p_db.parse(iSource);
					} finally {
						if (memory != null) {
							memory.close();
						}
					}
				} else {
					newDoc = p_db.newDocument();
				}

			} else {
				String value = p_data.getString();
				StringReader tr = null;
				if (value == null) {
					value = "";
				} else {
					value = value.trim();
				}
				if (!value.equals("")) {
					try {
						tr = new StringReader(value);
						newDoc = p_db.parse(new InputSource(tr));
					} finally {
						if (tr != null) {
							tr.close();
						}
					}
				} else {
					newDoc = p_db.newDocument();
					}
				}
			return newDoc;
		} catch (Exception e) {
			String messageAnalyseXml = strings[0];
			throw new XmlException(WDMSG.getFormattedMessage3(messageAnalyseXml), e.getMessage());
		}
	}


	public static Document parseDocumentFromLocation(DocumentBuilder p_db,String p_uri) throws XmlException {
		InputStream in = ResourceIds.openResourceStream(p_uri);
		if(in == null) {
			try {
				URL url = FileUtils.toUrl(p_uri, null);
				if(url == null) {
					throw new XmlException(strings[8]);
				}
				in = url.openStream();
			} catch(IOException e) {
				throw new XmlException(e.getMessage());
			}
		}
		try {
			in = new BomInputStream(in);
			((BomInputStream)in).readBom();
			InputSource iSource = new InputSource(in);
			iSource.setSystemId(p_uri);
			if(((BomInputStream)in).getDetectedEncoding() != null) {
				iSource.setEncoding(((BomInputStream)in).getDetectedEncoding().getName());
			}
			return p_db.parse(iSource);
		} catch(IOException e) {
			throw new XmlException(e.getMessage());
		} catch(SAXException e) {
			String messageAnalyseXml = strings[0];
			throw new XmlException(WDMSG.getFormattedMessage3(messageAnalyseXml), e.getMessage());
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch(IOException e) {}
			}
		}
	}

	public static Document parseDocumentFromFile(DocumentBuilder p_db,String p_uri) throws XmlException,WDCodeException {
		BomInputStream in = null;
		Document newDoc;
		try {
			File file = FileUtils.toFile(p_uri);
			if (!file.exists()) {
				throw new WDCodeException(WDMSG.formatMessageAlt(strings[1], p_uri));
			}
			in = new BomInputStream(new FileInputStream(file));
			in.readBom();
			InputSource iSource = new InputSource(in);
			if(in.getDetectedEncoding() != null) {
				iSource.setEncoding(in.getDetectedEncoding().getName());
			}
			newDoc = p_db.parse(iSource);
		} catch(Exception e) {
			String messageAnalyseXml = strings[0];
			throw new XmlException(WDMSG.getFormattedMessage3(messageAnalyseXml), e.getMessage());
		} finally {
			if(in != null) {
				try {
					in.close();
				} catch(IOException e) {}
			}
		}
		return newDoc;
	}

	/**
	 * Avant Honeycomb, force par réflexion un champ booléen du noeud à vrai.
	 * 
	 * @param p_node
	 *            noeud à traiter.
	 * @return le noeud en entrée.
	 */
	public static final <T extends Node> T applyCompatibilityPatch(T p_node) {
		if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero())) {
			try {
				Field field = p_node.getClass().getDeclaredField(strings[4]);
				field.setAccessible(true);
				field.set(p_node, Boolean.TRUE);
			} catch (Exception e) {
				DebugLog.logError(strings[3], e);
			}
		}
		return p_node;
	}

	public static Document createEmptyDocument() {
		// On force la création d'un nouveau document complétement basique sans aucun noeud
		return createDocumentBuilder().newDocument();
	}

	/**
	 * Extraction d'un noeud fils du noeud en entrée à partir d'une position (0..n).
	 * 
	 * @param p_parent
	 *            noeud source à traiter.
	 * @param p_position
	 *            Position du noeud à tester. (0..n)
	 * @param p_skipCommentNodes
	 *            flag d'exclusion des noeuds de type Comment.
	 * @return Noeud trouvé ou NULL si aucun noeud n'a été trouvé.
	 */
	public static Node getChildAt(final Node p_parent,final int p_position,final boolean p_skipCommentNodes) {
		Node tempNode = p_parent.getFirstChild();
		Node child = null;
		int position = 0;

		while (tempNode != null) {
			if(!p_skipCommentNodes || tempNode.getNodeType() != Node.COMMENT_NODE) {
				if ( position == p_position) {
					child = tempNode;
					break;
				}
				position++;
			}
			tempNode = tempNode.getNextSibling();
		}
		return child;
	}

	/**
	 * Compte les enfants du noeud en entrée, en excluant ou non les noeuds de type Comment.
	 * 
	 * @param p_parent
	 *            noeud source à traiter.
	 * @param p_skipCommentNodes
	 *            flag à vrai si on souhaite ne pas tenir compte des noeud de type Comment.
	 * @return nombre d'enfants.
	 */
	public static int countChildren(final Node p_parent,final boolean p_skipCommentNodes) {
		int count = 0;
		Node tempNode = p_parent.getFirstChild();
		while (tempNode != null) {
			if(!p_skipCommentNodes || tempNode.getNodeType() != Node.COMMENT_NODE) {
				count++;
			}
			tempNode = tempNode.getNextSibling();
		}
		return count;
	}

	/**
	 * Recherche le premier frère suivant du noeud qui est du type demandé.
	 * 
	 * @param p_node
	 *            noeud source à traiter.
	 * @param p_expectedType
	 *            type demandé.
	 * @return noeud trouvé ou null.
	 */
	public static final <T extends Node> T getNextSiblingOfType(Node p_node,Class<T> p_expectedType) {
		Node current = p_node.getNextSibling();
		while(current != null) {
			if (p_expectedType.isInstance(current)) {
				return p_expectedType.cast(current);
			}
			current = current.getNextSibling();
		}
		return null;
	}

	/**
	 * Recherche le premier enfant du noeud qui est du type demandé.
	 * 
	 * @param p_node
	 *            noeud source à traiter.
	 * @param p_expectedType
	 *            type demandé.
	 * @return noeud trouvé ou null.
	 */
	public static final <T extends Node> T getFirstChildOfType(Node p_node,Class<T> p_expectedType) {
		Node current = p_node.getFirstChild();
		while(current != null) {
			if (p_expectedType.isInstance(current)) {
				return p_expectedType.cast(current);
			}
			current = current.getNextSibling();
		}
		return null;
	}

	/**
	 * Permet de récupérer le nom d'un noeud tout en précisant ou non son namespace.
	 * 
	 * @param p_node
	 *            noeud source à traiter.
	 * @param p_completeName
	 *            flag de demande de récupération du nom complet du noeud.
	 * @return nom du noeud spécifié si nécessaire.
	 */
	public static final String getNodeName(final Node p_node,final boolean p_completeName) {
		String name;
		switch (p_node.getNodeType()) {
			case Node.ELEMENT_NODE:
			case Node.ATTRIBUTE_NODE:
			case Node.ENTITY_REFERENCE_NODE:
			case Node.ENTITY_NODE:
			case Node.DOCUMENT_NODE:
			case Node.NOTATION_NODE: {
				name = p_node.getNodeName();
				if(!p_completeName && p_node.getLocalName() != null) {
					name = p_node.getLocalName();
				}
				break;
			}
			case Node.COMMENT_NODE: {
				name = commentNodeName;
				break;
			}
			default: {
				name = "";
				break;
			}
		}
		return name;
	}

	/**
	 * Permet de créer et d'initialiser une instance de DocumentBuilder avec les options requises pour la manipulation des
	 * données dans ce contexte.
	 * 
	 * @return nouvelle instance de DocumentBuilder prête à l'emploi.
	 */
	private static final DocumentBuilder createDocumentBuilder() {
		DocumentBuilder db;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			// On ne développe pas les références d'entités.
			f.setExpandEntityReferences(false);
			// On ne charge ni les entités externes ni les DTD externes.
			disableFeature(f, "http://xml.org/sax/features/external-general-entities");
			disableFeature(f, "http://xml.org/sax/features/external-parameter-entities");
			disableFeature(f, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
			// On active la prise en charge des commentaires dans le Document/arbre DOM.
			f.setIgnoringComments(false);
			// On travaille avec des namespaces pour tout ce qui sera effectué au niveau XML
			f.setNamespaceAware(true);
			f.setValidating(false);
			// On construit un builder de Document à partir des options ci-dessus.
			db = f.newDocumentBuilder();
			// On installe le résolveur d'entités du framework.
			db.setEntityResolver(new EmptyEntityResolver());
		} catch(ParserConfigurationException e) {
			db = null;
			WDErreurManager.throwWithSources(e.getMessage(),
					new String[] {
					WDMSG.getFormattedMessage3(strings[7])
			});
		}
		return db;
	}

	/**
	 * Désactive une fonctionnalité du parseur si l'implémentation la prend en charge.
	 */
	private static void disableFeature(DocumentBuilderFactory p_factory, String p_feature) {
		try {
			p_factory.setFeature(p_feature, false);
		} catch (ParserConfigurationException e) {
			// Fonctionnalité non prise en charge par l'implémentation.
		}
	}

	public static final boolean isTextNode(final Node p_node) {
		final short type = p_node.getNodeType();
		return (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE);
	}

	/**
	 * Concatène les enfants texte du noeud (et CDATA si demandé) ainsi que les caractères des références d'entités
	 * reconnues, en s'arrêtant au premier autre noeud rencontré après le début du texte.
	 * 
	 * @param p_node
	 *            noeud à traiter.
	 * @param p_includeCData
	 *            flag à vrai pour inclure les sections CDATA.
	 * @return texte collecté.
	 */
	private static final String collectText(Node p_node,final boolean p_includeCData) {
		String val;
		NodeList nl = p_node.getChildNodes();
		if(nl == null || nl.getLength() == 0) {
			val = "";
		} else {
			StringBuffer sb = new StringBuffer();
			boolean isText = false;
			Node child;
			short ntype;
			String name;
			int l = nl.getLength();
			for(int i = 0;i < l; i++) {
				child = nl.item(i);
				ntype = child.getNodeType();
				if(ntype == Node.TEXT_NODE || p_includeCData && ntype == Node.CDATA_SECTION_NODE) {
					sb.append(child.getNodeValue());
					isText = true;
				} else {
					if(child.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
						name = child.getNodeName();
						if(name != null && name.matches(strings[2])) {
							sb.append((char)ValueConverter.parseInt(name.substring(1)));
							isText = true;
							continue;
						}
					}
					if(isText)
						break;
				}
			}
			val = sb.toString();
		}
		return val;
	}

	/**
	 * Cette méthode à pour rôle de supprimer tous les enfants textes et CDATA du noeud en entrée.
	 * 
	 * @param p_doc
	 *            Noeud à traiter.
	 */
	public static final void removeTextChildren(Node p_doc) {
		NodeList nodes = p_doc.getChildNodes();
		int l = nodes.getLength();
		Node c;
		short ntype;
		// Parcours à rebours : la liste des enfants est mise à jour à chaque suppression.
		for(int i = l - 1;i >= 0; i--) {
			c = nodes.item(i);
			ntype = c.getNodeType();
			if(ntype == Node.CDATA_SECTION_NODE || ntype == Node.TEXT_NODE) {
				p_doc.removeChild(c);
			}
		}
	}
	
	private static String decodeString(char[] charArray) {
		int t = charArray.length;
		for(int i = 0; t > i; i++) {
			charArray[i]^=i%5!=0?i%5!=1?i%5!=2?i%5!=3?122:99:119:62:107;
		}
		return new String(charArray).intern();
	}

	private static char[] toCharArray(String str) {
		char charArray[] = str.toCharArray();
		// Les chaînes de moins de deux caractères ont leur premier caractère masqué à part.
		if (charArray.length == 1) {
			charArray[0] ^= 'z';
		}
		return charArray;
	}

}
