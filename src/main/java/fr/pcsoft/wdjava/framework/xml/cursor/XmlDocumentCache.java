package fr.pcsoft.wdjava.framework.xml.cursor;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.xml.DomSerializer;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.XmlUtils;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <fr2>
 * Gestion du cache de documents XML.
 * </fr2>
 */
public class XmlDocumentCache {
	private static final String[] messageKeys = new String[] {
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray("")),
		decode(toCharArray(""))
	};

	private static HashMap documents = null;

	/**
	 * <fr2>
	 * Retourne une instance de XmlCursor associé à un nom de document.<br>
	 * <br>
	 * Génère une erreur si le document n'a pas été trouvé et que pThrow vaut
	 * vrai.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom du document
	 * @param pThrow
	 *            vrai pour générer une erreur si le document est absent
	 * @return le curseur sur le document
	 */
	private static synchronized XmlCursor findDocument(final String pNomDocument, boolean pThrow) {
		XmlCursor result = null;
		if (documents != null) {
			result = (XmlCursor) documents.get(pNomDocument.toLowerCase());
		}
		if (result == null && pThrow) {
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messageKeys[3], pNomDocument));
		}
		return result;
	}

	/**
	 * <fr2>
	 * Retourne le texte XML du curseur pour une profondeur et un indice.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pProfondeur
	 *            la profondeur
	 * @param pIndice
	 *            l'indice
	 * @return le texte XML
	 * @throws XmlException
	 */
	public static final String getText(final String pNomDocument, final int pProfondeur, final int pIndice)
			throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.getXmlText(pProfondeur, pIndice);

		} catch (Exception ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Retourne la valeur d'un attribut, ou le PATH de l'élément courant si le
	 * nom recherché est vide.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pValeurRecherchee
	 *            le nom recherché. Si la chaîne est vide ou nulle, le PATH de
	 *            l'élément courant est retourné
	 * @param pIndice
	 *            l'indice
	 * @return la valeur trouvée ou le PATH de l'élément courant
	 * @throws XmlException
	 */
	public static final String getAttribute(final String pNomDocument, final String pValeurRecherchee,
			final int pIndice) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			if (pValeurRecherchee == null || pValeurRecherchee.equals("")) {
				return arborescence.getPath();
			} else {
				return arborescence.getAttribute(pValeurRecherchee, pIndice);
			}
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Retourne le contenu XML d'un élément à partir d'une chaîne XML, d'une
	 * balise et d'un numéro d'occurence.
	 * </fr2>
	 * 
	 * @param pContenuXML
	 *            le contenu XML
	 * @param pBalise
	 *            la balise XML à rechercher
	 * @param pPositionElement
	 *            la position de l'élément dans la chaîne XML
	 * @param pFlags
	 *            les options de recherche (0x10 : casse ignorée)
	 * @return le contenu de l'élément trouvé, chaîne vide si aucun élément ne
	 *         correspond
	 */
	public static final String getElementXml(String pContenuXML, String pBalise, int pPositionElement, int pFlags)
			throws XmlException {
		if (pContenuXML == null) {
			pContenuXML = "";
		} else {
			pContenuXML = pContenuXML.trim();
		}

		// La chaine à retourner.
		String chaineResultat = "";

		// Instanciation de la Factory
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

		documentBuilderFactory.setExpandEntityReferences(false);
		documentBuilderFactory.setIgnoringComments(false);
		documentBuilderFactory.setNamespaceAware(true); // pour avoir les
														// namespaces
		documentBuilderFactory.setValidating(false);

		try {
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// Mise en place du resolveur d'entités distantes
			documentBuilder.setEntityResolver(new EmptyEntityResolver());
			org.w3c.dom.Document document;
			Node noeudElement;

			if (pContenuXML.equals("")) {
				return "";
			}
			InputSource source = new InputSource(new StringReader(pContenuXML));
			document = documentBuilder.parse(source);

			// Récupérer l'élément racine du document
			Element noeudRacine = document.getDocumentElement();

			if (noeudRacine == null) {
				return "";
			}
			// Parcours en profondeur:
			// On commence par la racine, puis la liste des éléments
			boolean ignoreCase = (pFlags & 0x10) == 0x10;
			if (ignoreCase) {
				pBalise = pBalise.toLowerCase();
			}
			NodeList listeElements = noeudRacine.getElementsByTagName("*");
			for (int i = -1, occurence = 1, n = listeElements.getLength(); i < n; i++) {
				// Le premier passage (i == -1) examine la racine elle-même
				if (i == -1) {
					if (noeudRacine instanceof Node) {
						noeudElement = noeudRacine;
					} else {
						continue;
					}
				} else {
					noeudElement = listeElements.item(i);
				}

				// On extrait le nom du noeud en cours
				String nomElement = noeudElement.getNodeName();
				if (ignoreCase) {
					nomElement = nomElement.toLowerCase();
				}
				if (nomElement.equals(pBalise)) {
					// L'occurrence en cours est celle recherchée =>
					// on prépare
					// le résultat
					if (occurence == pPositionElement) {
						// Les erreurs lors de la préparation du résultat sont
						// ignorées
						try {
							chaineResultat = DomSerializer.serialize(document, noeudElement, false, "");
							// Suppression des balises ouvrante et fermante
							chaineResultat = recupererContenuBalise(chaineResultat);
							// Nettoyage final de la chaine de caractères à
							// renvoyer
							chaineResultat = ByteUtils.convert(chaineResultat);
						} catch (Exception ex) {
						}
						return chaineResultat;
					}
					occurence++;
				}
			}
			return "";
		} catch (Exception ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <p>
	 * Permet de récupérer le contenu d'une balise sous forme d'une chaine de
	 * caractères utilisable .
	 * </p>
	 * 
	 * @param pBalise
	 *            Le balise dont on veut récupérer le contenu.
	 * @return Le contenu entre le balise ouvrante et le balise fermante.
	 */
	static private String recupererContenuBalise(String pBalise) {

		try {
			// Suppression du premier balise
			int pos = pBalise.indexOf('<');
			if (pos > -1) {
				int pos2 = pBalise.indexOf('>');
				if (pos2 > -1) {
					pBalise = pBalise.substring(pos2 + 1, pBalise.length());
				}
			}

			// Suppression du dernier balise
			pos = pBalise.lastIndexOf('<');
			if (pos > -1) {
				pBalise = pBalise.substring(0, pos);
			}
		} catch (Exception e) {
			return pBalise;
		}
		return pBalise;
	}

	/**
	 * <fr2>
	 * Stocke un curseur d'arborescence sous un nom de document.
	 * </fr2>
	 * 
	 * @param arborescence
	 *            le curseur à stocker
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 */
	private static final synchronized void putDocument(XmlCursor arborescence, String pNomDocument) {
		if (documents == null) {
			documents = new HashMap();
		}
		// Clé en minuscules : recherche insensible à la casse
		documents.put(pNomDocument.toLowerCase(), arborescence);
	}

	/**
	 * <fr2>
	 * Crée un document XML à partir d'une source et l'enregistre sous le nom
	 * donné.<br>
	 * <br>
	 * Génère une erreur si un document de ce nom existe déjà.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param lstWLangage
	 *            la source du document XML
	 * @throws XmlException
	 */
	public static final void createDocument(final String pNomDocument, final WDObjet lstWLangage)
			throws XmlException {
		// Récupérer le document s'il existe
		XmlCursor arborescence = findDocument(pNomDocument, false);
		if (arborescence != null) {
			// Si le document existe déjà,on génère une erreur
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messageKeys[0], pNomDocument));
		}

		DocumentBuilder documentBuilder = XmlUtils.getDocumentBuilder();
		Document document = XmlUtils.parseDocumentFromObjet(documentBuilder, lstWLangage, messageKeys[1]);

		arborescence = new XmlCursor(pNomDocument, document); // creation du
																// document
		putDocument(arborescence, pNomDocument);

	}

	/**
	 * <fr2>
	 * Appelle removeNode sur le curseur du document.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du curseur
	 * @throws XmlException
	 */
	public static final boolean hasItems(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.removeNode();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Déplace le curseur du document à partir d'une valeur entière.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pValeur
	 *            la valeur transmise au curseur
	 * @return le résultat du curseur
	 * @throws XmlException
	 */
	public static final boolean moveTo(String pNomDocument, int pValeur) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.hasChildOfType(pValeur);
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Enregistre une valeur dans le document selon les options données.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pValeur
	 *            la valeur à enregistrer
	 * @param pPropriete
	 *            les options de l'ajout
	 * @param iSavePandA
	 *            le mode d'ajout (0x10 : existant)
	 * @return le résultat du curseur après l'ajout
	 * @throws XmlException
	 */
	public static final boolean storeValue(String pNomDocument, WDObjet pValeur, int pPropriete, int iSavePandA)
			throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);

		try {
			boolean contentFilter = (pPropriete & 4) != 0;
			int automaticTag = (pPropriete & 1) != 0 ? 1 : 0;
			if ((pPropriete & 2) != 0) {
				automaticTag += 2;
			}
			if (!contentFilter && automaticTag == 0) {
				automaticTag = 3;
			}
			int appendMode = (pPropriete & 0x20) != 0 ? 32 : 0;
			if ((pPropriete & 0x10) != 0) {
				appendMode += 16;
			}
			if ((pPropriete & 0x40) != 0) {
				appendMode += 64;
			}
			if (appendMode == 0) {
				appendMode = 16 + 64;
			}
			boolean appendToValue = (iSavePandA & 0x10) != 0;
			if (appendToValue) {
				iSavePandA -= 0x10;
			}
			String chaineValeur = null;
			if (pValeur != null && !pValeur.isValeurNull()) {
				chaineValeur = pValeur.getString();
			}

			XmlCursor2 c = arborescence;

			c.configure(chaineValeur, contentFilter, automaticTag, appendMode, appendToValue, iSavePandA);

			if (c.contains(null)) {
				return true;
			} else {
				return false;
			}
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Crée un curseur à partir du document et l'enregistre sous le nom
	 * pSource.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pSource
	 *            le nom sous lequel le nouveau curseur est enregistré
	 * @return true si le curseur a été enregistré
	 * @throws XmlException
	 */
	public static final boolean loadDocument(String pNomDocument, String pSource) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			XmlCursor arborescence2 = arborescence.cloneAt(pSource);
			putDocument(arborescence2, pSource);
			return true;
		} catch (Exception ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Insère un élément à partir de son nom, de sa valeur et d'une position.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pNomAttribut
	 *            le nom
	 * @param sValeur
	 *            la valeur
	 * @param iPosition
	 *            la position
	 * @param bConserver
	 *            flag: conserver
	 * @return le résultat de l'insertion
	 * @throws XmlException
	 */
	public static final boolean setAttributeValue(String pNomDocument, String pNomAttribut, String sValeur,
			int iPosition, boolean bConserver) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.insertElement(pNomAttribut, sValeur, iPosition, bConserver);
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Ajoute un élément à partir de son nom et de sa valeur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pNomElement
	 *            le nom de l'élément
	 * @param pValeurNoeud
	 *            la valeur de l'élément
	 * @param pAppendMode
	 *            le mode d'ajout
	 * @return le résultat de l'ajout
	 * @throws XmlException
	 */
	public static final boolean setNodeValue(String pNomDocument, String pNomElement, String pValeurNoeud,
			boolean pAppendMode) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.appendElement(pNomElement, pValeurNoeud, pAppendMode);
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Réinitialise le curseur puis le place à la racine du document.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du déplacement
	 */
	public static final boolean resetDocument(String pNomDocument) {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		arborescence.release();
		return arborescence.moveToRoot();
	}

	/**
	 * <fr2>
	 * Place le curseur sur un élément à partir de sa profondeur et de son
	 * indice.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pProfondeur
	 *            la profondeur
	 * @param pIndice
	 *            l'indice
	 * @return le résultat du déplacement
	 * @throws XmlException
	 */
	public static final boolean navigateTo(String pNomDocument, int pProfondeur, int pIndice) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		return arborescence.seek(pProfondeur, pIndice);
	}

	/**
	 * <fr2>
	 * Affecte une valeur au curseur du document.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pValeur
	 *            la valeur à affecter
	 * @return true
	 * @throws XmlException
	 */
	public static final boolean setPath(String pNomDocument, String pValeur) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			arborescence.setValue(pValeur);
			return true;
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Compare deux curseurs d'arborescence.
	 * </fr2>
	 * 
	 * @param pNomCurseur1
	 *            le nom du premier curseur
	 * @param pNomCurseur2
	 *            le nom du deuxième curseur
	 * @param pFlag
	 *            le type de comparaison
	 * @return le résultat de la comparaison
	 * @throws XmlException
	 */
	public static final boolean isSameAs(String pNomCurseur1, String pNomCurseur2, int pFlag) throws XmlException {
		XmlCursor arb1 = findDocument(pNomCurseur1, true);
		XmlCursor arb2 = findDocument(pNomCurseur2, true);
		try {
			return arb1.insertCursor(arb2, pFlag);
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Ajoute un attribut à partir de son nom et de sa valeur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pNomAttribut
	 *            le nom de l'attribut à ajouter
	 * @param sValeur
	 *            la valeur de l'attribut
	 * @param bConserver
	 *            flag: conserver
	 * @return le résultat de l'ajout
	 * @throws XmlException
	 */
	public static final boolean findAttribute(String pNomDocument, String pNomAttribut, String sValeur,
			boolean bConserver) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.addAttribute(pNomAttribut, sValeur, bConserver);
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Supprime un document du cache à partir de son nom.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return true si le document existait et a été supprimé, false sinon
	 */
	public static final boolean removeDocument(String pNomDocument) {
		boolean result = false;
		XmlCursor arborescence = findDocument(pNomDocument, false);
		if (arborescence != null) {
			arborescence.clear();
			removeFromCache(pNomDocument);
			arborescence.release3();
			result = true;
		}

		return result;
	}

	/**
	 * <fr2>
	 * Appelle renameNode sur le curseur du document.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @param pAttribut
	 *            le nom transmis au curseur
	 * @return le résultat du curseur
	 * @throws XmlException
	 */
	public static final boolean hasAttribute(String pNomDocument, String pAttribut) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.renameNode(pAttribut);
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Réinitialise le curseur puis le remonte d'un niveau.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du déplacement
	 * @throws XmlException
	 */
	public static final boolean isAtRoot(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);

		arborescence.release();
		try {
			return arborescence.moveUpOrFail();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Retourne le nombre d'éléments du curseur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le nombre d'éléments
	 * @throws XmlException
	 */
	public static final int getNodeCount(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.getCount();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Réinitialise le curseur puis indique s'il reste des éléments.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return true s'il reste des éléments
	 * @throws XmlException
	 */
	public static final boolean isEmpty(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);

		arborescence.release();

		try {
			return arborescence.hasMore();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]));
		}
	}

	/**
	 * <fr2>
	 * Supprime du cache un curseur d'arborescence à partir de son nom
	 * d'enregistrement.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 */
	public static final synchronized void removeFromCache(String pNomDocument) {
		if (documents != null) {
			documents.remove(pNomDocument.toLowerCase());
		}
	}

	/**
	 * <fr2>
	 * Réinitialise un curseur d'arborescence.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 */
	public static final void resetCursor(String pNomDocument) {
		final XmlCursor arborescence = findDocument(pNomDocument, true);
		arborescence.release();
	}

	/**
	 * <fr2>
	 * Réinitialise le curseur puis le place sur le dernier enfant du parent.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du déplacement
	 * @throws XmlException
	 */
	public static final boolean isEndOfDocument(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);

		arborescence.release();
		try {
			return arborescence.moveToParentLastChild();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Indique si le curseur a été déplacé.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return Vrai si le curseur a été déplacé, faux sinon
	 */
	public static final boolean isModified(String pNomDocument) {
		return findDocument(pNomDocument, true).isMoved();
	}

	/**
	 * <fr2>
	 * Déplace le curseur sur l'élément suivant.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du déplacement
	 * @throws XmlException
	 */
	public static final boolean moveNext(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			if (arborescence.hasSearch()) {
				// Une recherche est en cours : on passe par le curseur de
				// recherche
				return arborescence.contains(null);
			} else {
				return arborescence.isAtStart();
			}
		} catch (DOMException ex) {
			throw new WDException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Déplace le curseur sur l'élément suivant de même niveau.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du déplacement
	 * @throws XmlException
	 */
	public static final boolean moveNextNode(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			if (arborescence.hasSearch()) {
				// Une recherche est en cours : on passe par le curseur de
				// recherche
				return arborescence.selectNode(null);
			} else {
				return arborescence.isAtEnd();
			}
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Retourne la valeur du curseur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return la valeur du curseur
	 * @throws XmlException
	 */
	public static final String getCurrentName(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.getValue();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Réinitialise le curseur puis le place sur le parent.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du déplacement
	 * @throws XmlException
	 */
	public static final boolean hasChildren(String pNomDocument) throws XmlException {
		XmlCursor arborescence = findDocument(pNomDocument, true);

		arborescence.release();

		try {
			return arborescence.moveToParent();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Retourne le préfixe de l'élément situé sous le curseur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le préfixe de l'élément
	 * @throws XmlException
	 */
	public static final String getXmlContent(final String pNomDocument) throws XmlException {
		final XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.getPrefix();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}

	}

	/**
	 * <fr2>
	 * Retourne la valeur de l'élément parent du curseur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return la valeur de l'élément parent
	 * @throws XmlException
	 */
	public static final String getNodeValue(final String pNomDocument) throws XmlException {
		final XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.getParentValue();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Appelle isAtStart2 sur le curseur du document.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le résultat du curseur
	 */
	public static final boolean isOpen(final String pNomDocument) {
		return findDocument(pNomDocument, true).isAtStart2();
	}

	/**
	 * <fr2>
	 * Retourne l'URI d'espace de noms de l'élément courant.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return l'URI d'espace de noms
	 * @throws XmlException
	 */
	public static final String getDocumentPath(final String pNomDocument) throws XmlException {
		final XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.getNamespaceURI();
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Retourne le PATH du curseur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return le PATH du curseur
	 * @throws XmlException
	 */
	public static final String getDocumentText(final String pNomDocument) throws XmlException {
		final XmlCursor arborescence = findDocument(pNomDocument, true);
		try {
			return arborescence.getPath(null);
		} catch (DOMException ex) {
			throw new XmlException(WDMSG.getFormattedMessage3(messageKeys[2]), ex.getMessage());
		}
	}

	/**
	 * <fr2>
	 * Retourne la position du curseur.
	 * </fr2>
	 * 
	 * @param pNomDocument
	 *            le nom utilisé pour référencer le document lors de sa création
	 * @return la position du curseur
	 * @throws XmlException
	 */
	public static final int getPosition(final String pNomDocument) throws XmlException {
		return findDocument(pNomDocument, true).getIndex();
	}

	private static String decode(final char[] value) {
		int n = value.length;
		for (int i = 0; n > i; ++i) {
			char c = value[i];
			int key;
			switch (i % 5) {
			default:
				key = 69;
				break;
			case 0:
				key = 86;
				break;

			case 1:
				key = 30;
				break;

			case 2:
				key = 94;
				break;

			case 3:
				key = 36;
				break;
			}
			c = (char) (c ^ key);
			value[i] = c;
		}
		return new String(value).intern();
	}

	private static char[] toCharArray(final String value) {
		final char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 69);
		}
		return chars;
	}

}
