package fr.pcsoft.wdjava.framework.xml.cursor;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.DomSerializer;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.XmlUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Un curseur et un ensemble d'outils utilitaires qui permettent de naviguer dans 
 * un document XML.<br>
 * Cette classe fournit les outils pour naviguer dans une arborescence XML. Elle 
 * permet de connaître les caractéristiques des branches de cette arborescence 
 * (existence et caractéristiques des enfants, valeur, ...) et fournit des outils 
 * pour explorer les valeurs de cette arborescence.<br>
 */
public class XmlCursor implements XmlCursor2
{
	private static final String[] encodedStrings = { 
	/* 0 */ decode(toCharArray("")), 
	/* 1 */ decode(toCharArray("")), 
	/* 2 */ decode(toCharArray("")), 
	/* 3 */ decode(toCharArray("")), 
	/* 4 */ decode(toCharArray("")), 
	/* 5 */ decode(toCharArray("")), 
	/* 6 */ decode(toCharArray("")), 
	/* 7 */ decode(toCharArray("")), 
	/* 8 */ decode(toCharArray("")), 
	/* 9 */ decode(toCharArray("")), 
	/* 10 */ decode(toCharArray("")), 
	/* 11 */ decode(toCharArray("")), 
	/* 12 */ decode(toCharArray("")), 
	/* 13 */ decode(toCharArray("")), 
	/* 14 */ decode(toCharArray("")), 
	/* 15 */ decode(toCharArray("")), 
	/* 16 */ decode(toCharArray("")), 
	/* 17 */ decode(toCharArray("")), 
	/* 18 */ decode(toCharArray("")), 
	/* 19 */ decode(toCharArray("")), 
	/* 20 */ decode(toCharArray("")), 
	/* 21 */ decode(toCharArray("")), 
	/* 22 */ decode(toCharArray("")), 
	};

	/**
	 * Le nom du curseur.
	 */
	private String	name			= "";

	/**
	 * Le document associé au curseur.
	 */
	private Document	document		= null;

	/**
	 * Le noeud courant.
	 */
	private Node	current			= null;

	/**
	 * La fontion de recherche associée au curseur.
	 */
	private XmlNavigation	state			= null;

	/**
	 * Le flag indiquant si on a déjà navigué dans l'arborescence.
	 */
	private boolean	moved			= false;

	/**
	 * Le flag indiquant si on est en début ou en fin de navigation.
	 */
	private boolean	atStart			= true;

	/**
	 * La liste des états courants sauvegardés.
	 */
	private ArrayList	savedStates	= null;

	/**
	 * Construit un nouveau curseur sur le document passé en paramètre.
	 * @param pStrName le nom du curseur
	 * @param pDoc le document de référence
	 */
	public XmlCursor(String pStrName, Document pDoc)
	{
		name = pStrName;
		document = pDoc;
		current = document.getDocumentElement();
	}

	/**
	 * Résolution du nom de l'encodage en fonction de l'ID passé en paramètre.
	 * @param pEncoding l'identifiant de l'encodage
	 * @param pStrDefaultCharset l'encodage par défaut
	 * @return le nom de l'encodage ou l'encodage par défaut en cas de problème
	 */
	private final String resolveCharset(int pEncoding, String pStrDefaultCharset)
	{
		String strEncoding = "";
		switch(pEncoding)
		{
			case 1:
				strEncoding = "";
				break;

			case 2:
				strEncoding = encodedStrings[10];
				break;

			case 3:
				strEncoding = encodedStrings[9];
				break;

			case 6:
				strEncoding = encodedStrings[ 0];
				break;

			case 7:
				strEncoding = encodedStrings[11];
				break;

			case 8:
				strEncoding = encodedStrings[12];
				break;

			case 9:
				strEncoding = encodedStrings[15];
				break;

			case 10:
				strEncoding = encodedStrings[18];
				break;

			case 11:
				strEncoding = encodedStrings[17];
				break;

			case 12:
				strEncoding = encodedStrings[14];
				break;

			case 13:
				strEncoding = encodedStrings[8];
				break;

			case 14:
				strEncoding = encodedStrings[16];
				break;

			default:
				DebugLog.log(encodedStrings[13]);
				break;
		}

		try
		{
			if(!strEncoding.equals("") && Charset.isSupported(strEncoding))
				pStrDefaultCharset = strEncoding;
		}catch(IndexOutOfBoundsException metierException)
		{
			throw metierException;
		}

		return pStrDefaultCharset;
	}

	/**
	 * Renvoie le frère précédent celui indiqué par la position pIndexPosition.
	 * @param pIndexPosition la position dans la liste des enfants du parent de pCurrentNode 
	 * @param pCurrentNode le noeud dont on parcourt les frères
	 * @return un enfant particulier ou null si aucun enfant ne possède la 
	 * position demandée
	 */
	private Node previousAtDepth(Integer pIndexPosition, Node pCurrentNode)
	{
		Node child = null;
		Node cur = pCurrentNode;
		Node parent = parentOf(cur);
		if(parent != null)
		{
			Node[] ary = childrenAndAttributes(parentOf(cur));
			if(pIndexPosition.intValue() - 1 >= 0)
				child = ary[pIndexPosition.intValue() - 1];
			else
				child = null;
			if(child == null)
			{
				// pop one step up
				if(state.getStack().size() > 0)
				{
					Integer Hndle = (Integer)state.getStack().pop();
					if(Hndle != null)
						child = previousAtDepth(Hndle, parentOf(cur));
				}

			}else // child found
				state.getStack().push(new Integer(pIndexPosition.intValue() - 1));
		}

		return child;
	}

	private Node requireCurrent(boolean pFlagSet) throws XmlException
	{
		if(current == null)
		{
			if(pFlagSet)
				resetMoved();
			throw new XmlException(WDMSG.formatMessageAlt(encodedStrings[6], name));
		}else
			return this.current;
	}

	/**
	 * Définit le contenu textuel du noeud donné : crée un noeud texte s'il n'a 
	 * aucun fils, puis remplace la valeur de tous ses fils texte.
	 * @param pNode le noeud parent
	 * @param pStrContent la valeur textuelle prise par le noeud
	 */
	private void setTextContent(Node pNode, String pStrContent)
	{
		NodeList lstChildren = pNode.getChildNodes();
		if(lstChildren == null || lstChildren.getLength() == 0)
			pNode.appendChild(document.createTextNode(pStrContent));
		for(int i = 0; i < lstChildren.getLength(); i++)
			if(lstChildren.item(i).getNodeType() == Node.TEXT_NODE)
				lstChildren.item(i).setNodeValue(pStrContent);
	}

	/**
	 * Renvoie le frère suivant celui indiqué par la position pIndexPosition.
	 * @param pIndexPosition la position dans la liste des enfants du parent de pCurrentNode 
	 * @param pCurrentNode le noeud dont on parcourt les frères
	 * @return un noeud particulier ou null si aucun ne correspond aux critères
	 */
	private Node nextAtDepth(Integer pIndexPosition, Node pCurrentNode)
	{
		Node child = null;
		Node cur = pCurrentNode;
		Node parent = parentOf(cur);
		if(parent != null)
		{
			Node[] ary = childrenAndAttributes(parentOf(cur));
			if(ary.length > pIndexPosition.intValue() + 1)
				child = ary[pIndexPosition.intValue() + 1];
			else
				child = null;
			if(child == null)
			{
				// pop one step up
				if(state.getStack().size() > 0)
				{
					Integer Hndle = (Integer)state.getStack().pop();
					if(Hndle != null)
						child = nextAtDepth(Hndle, parentOf(cur));
				}

			}else // child found
				state.getStack().push(new Integer(pIndexPosition.intValue() + 1));
		}

		return child;
	}

	/**
	 * Vérifie le type du noeud pour savoir s'il peut être parcouru 
	 * @param pNodeType le type de noeud
	 * @return vrai si le noeud peut être parcouru, faux sinon
	 */
	private boolean isNavigableType(int pNodeType)
	{
		switch(pNodeType)
		{
			case Node.ELEMENT_NODE:
			case Node.ATTRIBUTE_NODE:
			case Node.CDATA_SECTION_NODE:
			case Node.COMMENT_NODE:
				return true;

			default:
				break;
		}
		return false;

	}

	private boolean isValidName(String strName)
	{
		if(strName != null && !(strName.equals("")))
			return strName.matches(encodedStrings[4]);
		else
			return false;
	}

	private boolean matchesName(String pStrSourceName, String pStrComparedName, int pSeekRule, boolean pFlagInsensitiveCase)
	{
		if(pFlagInsensitiveCase)
		{
			pStrSourceName = pStrSourceName.toLowerCase();
			pStrComparedName = pStrComparedName.toLowerCase();
		}
		switch(pSeekRule)
		{
			case 2: // begins with
				return pStrSourceName.startsWith(pStrComparedName);
			case 4: // contains
				return (pStrSourceName.indexOf(pStrComparedName) >= 0);
			default: // Equals
				return pStrSourceName.equals(pStrComparedName);
		}
	}

	private boolean findInChildren(Node pCurNode)
	{
		boolean found = false;
		Node[] ary = childrenAndAttributes(pCurNode);
		for(int i = 0; !found && i < ary.length; i++)
		{
			state.getStack().push(new Integer(i));

			Node cur = ary[i];
			found = matchesCriteria(cur);
			if(!found)
			{
				found = findInChildren(cur);
				if(!found)
					state.getStack().pop();
			}
		}
		return found;
	}

	private boolean findInChildrenReverse(Node pCurNode)
	{
		boolean found = false;
		Node[] ary = childrenAndAttributes(pCurNode);
		for(int i = ary.length - 1; !found && i >= 0; i--)
		{
			state.getStack().push(new Integer(i));

			Node cur = ary[i];
			found = matchesCriteria(cur);
			if(!found)
			{
				found = findInChildrenReverse(cur);
				if(!found)
					state.getStack().pop();
			}
		}
		return found;
	}

	/**
	 * Définit le noeud courant avec celui passé en paramètre et marque le curseur 
	 * comme déplacé.
	 * @param pTarget le noeud à stocker en tant que noeud courant
	 */
	private void setCurrent(Node pTarget)
	{
		moved = true;
		atStart = false;
		current = pTarget;
	}

	private int indexAmongSiblings(Node pNode)
	{
		Node parent = parentOf(pNode);
		if(parent != null)
		{
			Node[] ary = childrenAndAttributes(parent);
			int idx = 0;
			int matchedIndex = 0;
			for(int i = 0; i < ary.length; i++)
			{
				Node sibling = ary[i];
				
				if(sibling.getNodeType() == Node.ELEMENT_NODE)
				{
					if(XmlUtils.getNodeName(pNode, false).equals(XmlUtils.getNodeName(sibling, false)))
					{
						// compare xml node with sibling
						if(sibling.equals(pNode))
							matchedIndex = idx + 1;
						else
						{
							idx++;
							// node already found and another sibling shares its name: stop
							if(matchedIndex > 0)
								return matchedIndex;
						}
					}
					
					
				}
					
			}
			if(idx <= 0)
				matchedIndex = -1;
			return matchedIndex;

		}else
			return -1;

	}

	private Node nextSibling(Node pNode)
	{
		Node nextNode = null;

		if(pNode.getNodeType() != Node.ATTRIBUTE_NODE)
		{
			try
			{
				nextNode = pNode.getNextSibling();
			}catch(IndexOutOfBoundsException metierException)
			{
			}
			while(nextNode != null && !isNavigableType(nextNode.getNodeType()))
			{
				try
				{
					nextNode = nextNode.getNextSibling();
				}catch(IndexOutOfBoundsException metierException)
				{
					return null;
				}
			}
			return nextNode;

		}else
		{
			Attr attr = (Attr)pNode;
			Element parentNode = attr.getOwnerElement();
			if(parentNode != null)
			{
				NamedNodeMap map = parentNode.getAttributes();
				for(int i = 0; i < map.getLength(); i++)
				{
					if(map.item(i).getNodeName().equals(pNode.getNodeName()))
					{
						if(i < map.getLength() - 1)
						{
							nextNode = map.item(i + 1);

							// check for internal attributes
							String strName = nextNode.getNodeName().toLowerCase();
							if(!strName.startsWith(encodedStrings[2]) && !strName.startsWith(encodedStrings[3]))
								return nextNode;
							else
								continue;
						}
					}
				}
				NodeList childs = parentNode.getChildNodes();
				if(childs != null && childs.getLength() != 0)
				{
					for(int i = 0; i < childs.getLength(); i++)
					{
						nextNode = childs.item(i);
						if(isNavigableType(nextNode.getNodeType()))
							return nextNode;
					}
					return null;
				}else
					return null;
			}else
				return null;
		}
	}

	/**
	 * Vérifie que le noeud possède les caractéristiques demandées par la fonction 
	 * de recherche en cours. Si c'est le cas, définit le noeud concerné comme le 
	 * noeud courant.
	 * @param pNode le noeud à tester
	 * @return vrai si les critères de recherche sont vérifiés
	 */
	private boolean matchesCriteria(Node pNode)
	{
		boolean match = false;
		if(isNavigableType(pNode.getNodeType()))
		{
			// check only node
			match = state.isEnabled() ?
					state.getName() == null ?
							true :
							matchesName(XmlUtils.getText(pNode, false), 
									state.getName(), 
									state.getOffset(), 
									state.isCaseInsensitive()) :
							false;

			if(!match && state.getLevel() != 0)
			{
				boolean isAttribute = pNode.getNodeType() == Node.ATTRIBUTE_NODE;
				if((state.getLevel() & (isAttribute ? Node.ATTRIBUTE_NODE : Node.ELEMENT_NODE)) == (isAttribute ? Node.ATTRIBUTE_NODE : Node.ELEMENT_NODE))
					if(state.getName() == null)
						match = true;
					else
					{
						boolean isCaseSensitive = (state.getOffset() & 0x20) == 0x20;
						match = matchesName(XmlUtils.getNodeName(pNode, isCaseSensitive), 
								state.getName(), 
								state.getOffset(), state.isCaseInsensitive());
					}
			}
			if(match)
				setCurrent(pNode);
		}
		return match;
	}

	private Node previousSibling(Node pNode)
	{
		Node prev = null;
		Node cur = pNode;
		if(cur.getNodeType() != Node.ATTRIBUTE_NODE)
		{
			// get previous sibling
			prev = cur.getPreviousSibling();

			// check for attribute
			while(prev != null && !isNavigableType(prev.getNodeType()))
				prev = prev.getPreviousSibling();

			if(prev == null)
			{
				// go to the parent
				Node parent = cur.getParentNode();

				if(parent != null && parent != getDocumentElement() && cur.getAttributes() == null && cur.getNodeType() != Node.COMMENT_NODE)
				{
					// check for attributes
					NamedNodeMap map = parent.getAttributes();
					int i;
					if(map != null)
					{
						for(i = map.getLength() - 1; i >= 0; i--)
						{
							cur = map.item(i);
							// check for internal attributes
							String strName = cur.getNodeName().toLowerCase();
							if(!strName.startsWith(encodedStrings[2]) && !strName.startsWith(encodedStrings[3]))
								return cur;
							else
								continue;
						}
					}
				}
			}
			return prev;
		}else
		{
			Attr attr = (Attr)cur;
			Element parentNode = attr.getOwnerElement();
			if(parentNode != null)
			{
				NamedNodeMap map = parentNode.getAttributes();
				for(int i = 0; i < map.getLength(); i++)
				{
					if(map.item(i).getNodeName().equals(cur.getNodeName()))
						if(i > 0)
						{
							// get prev
							prev = map.item(i - 1);

							String strName = prev.getNodeName().toLowerCase();
							if(!strName.startsWith(encodedStrings[2]) && !strName.startsWith(encodedStrings[3]))
								return prev;
						}
				}
			}
			return null;
		}
	}

	/**
	 * Renvoie la liste des attributs et des fils parcourables du noeud donné.
	 * @param pCurNode le noeud parent
	 * @return la liste des attributs (hors attributs internes) et des fils 
	 * parcourables
	 */
	private Node[] childrenAndAttributes(Node pCurNode)
	{
		NamedNodeMap attrs = pCurNode.getAttributes();
		int attrCount = attrs != null ? attrs.getLength() : 0;
		NodeList nl = pCurNode.getChildNodes();
		ArrayList list = new ArrayList(attrCount + nl.getLength());

		if(attrs != null)
		{
			for(int i = 0; i < attrs.getLength(); i++)
			{
				// check for internal attributes
				String strName = attrs.item(i).getNodeName().toLowerCase();
				if(!strName.startsWith(encodedStrings[2]) && !strName.startsWith(encodedStrings[3]))
					list.add(attrs.item(i));
			}
		}

		for(int i = 0; i < nl.getLength(); i++)
			if(isNavigableType(nl.item(i).getNodeType()))
				list.add(nl.item(i));

		list.trimToSize();
		return (Node[])list.toArray(new Node[list.size()]);
	}

	/**
	 * Renvoie le noeud parent du noeud donné.
	 * @param pNode le noeud dont il faut connaître le parent
	 * @return le noeud parent ou null si le noeud n'a pas de parent (ou que le 
	 * parent est le document)
	 */
	private Node parentOf(Node pNode)
	{

		if(pNode.getNodeType() == Node.ATTRIBUTE_NODE)
		{
			Attr attr = (Attr)pNode;
			return attr.getOwnerElement();
		}
		Node parent = pNode.getParentNode();
		if(parent == null || parent.getNodeType() == Node.DOCUMENT_NODE)
			return null;
		else
			return parent;
	}

	/**
	 * Renvoie le premier noeud fils du noeud courant.
	 * @return le premier fils ou null si le noeud n'a aucun fils
	 */
	private Node firstChild()
	{
		if(current == null)
			return null;

		Node t;
		if(current.hasAttributes())
		{
			// Try the attributes
			NamedNodeMap attrs = current.getAttributes();
			for(int i = 0; i < attrs.getLength(); i++)
			{
				t = attrs.item(i);
				// check internal attributes
				String strName = t.getNodeName().toLowerCase();
				if(!strName.startsWith(encodedStrings[2]) && !strName.startsWith(encodedStrings[3]))
					return t;
			}
		}

		NodeList nc = current.getChildNodes();
		if(nc == null || nc.getLength() == 0)
			return null;

		// Try the children
		for(int i = 0; i < nc.getLength(); i++)
		{
			t = nc.item(i);
			if(isNavigableType(t.getNodeType()))
				return t;
		}
		return null;
	}

	/**
	 * Renvoie le dernier noeud fils du noeud courant.
	 * @return le fils ou null si le noeud n'a aucun fils
	 */
	private Node lastChild()
	{
		Node t = null;

		if(current == null)
			return null;

		NodeList nc = current.getChildNodes();
		if(nc == null || nc.getLength() == 0)
		{
			if(current.hasAttributes())
			{
				// Try the attributes
				NamedNodeMap attrs = current.getAttributes();
				for(int i = attrs.getLength() - 1; i >= 0; i--)
				{
					t = attrs.item(i);
					// check internal attributes
					String strName = t.getNodeName().toLowerCase();
					if(!strName.startsWith(encodedStrings[2]) && !strName.startsWith(encodedStrings[3]))
						return t;
				}
			}
			return null;
		}

		// Try the children
		for(int i = nc.getLength() - 1; i >= 0; i--)
		{
			t = nc.item(i);
			if(isNavigableType(t.getNodeType()))
				return t;
		}
		return null;
	}

	/**
	 * Réinitialise les indicateurs de parcours du document
	 */
	private void resetMoved()
	{
		moved = false;
		atStart = true;
	}

	// Décode une chaîne obfusquée (XOR avec une clé de 5 valeurs)
	private static String decode(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 48;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 61;
					break;
			}
			chars[i] = (char)(key ^ chars[i]);
		}
		return new String(chars).intern();
	}

	private static char[] toCharArray(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length == 1)
			chars[0] = (char)(chars[0] ^ 0x3D);
		return chars;
	}

	/**
	 * Crée un nouveau curseur XML sur une copie de l'arborescence du noeud 
	 * courant de ce curseur.
	 * @param pName le nom du nouveau curseur
	 * @return le nouveau curseur XML
	 */
	public synchronized XmlCursor cloneAt(String pName) throws XmlException, ParserConfigurationException
	{
		Node rootNode = requireCurrent(false);
		Document docClone = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		docClone.appendChild(docClone.importNode(rootNode,true));
		return new XmlCursor(pName, docClone);
	}

	/**
	 * Renvoie le nom du noeud courant.
	 * @return le nom du noeud ou une chaîne vide si le noeud courant n'est pas 
	 * défini
	 */
	@Override
	public synchronized String getValue() throws XmlException
	{
		Node nd = requireCurrent(false);

		if(nd == null)
			return "";
		else
			return XmlUtils.getNodeName(nd, false);
	}

	/**
	 * Cherche l'attribut nommé de l'élément courant et en renvoie la valeur.
	 * @param pStrName le nom de l'attribut à trouver
	 * @param pneRegles les options de recherche
	 * @return la valeur de l'attribut
	 */
	public synchronized String getAttribute(String pStrName, int pneRegles) throws XmlException
	{
		Node node = requireCurrent(false);

		if(!node.hasAttributes())
			throw new XmlException(WDMSG.formatMessageAlt(encodedStrings[7], pStrName));

		int seekRule = pneRegles;
		boolean flagInsensitiveCase;

		// check for insensitive case search
		if((pneRegles & 0x10) == 16)
		{
			seekRule -= 16;
			flagInsensitiveCase = true;
		}else
			flagInsensitiveCase = false;

		String value = null;
		NamedNodeMap attrs = node.getAttributes();

		for(int i = 0; i < attrs.getLength(); i++)
		{
			Node attrNode = attrs.item(i);
			if(matchesName(attrNode.getNodeName(), pStrName, seekRule, flagInsensitiveCase))
			{
				value = attrNode.getNodeValue();
				break;
			}
		}
		if(value == null)
			throw new XmlException(WDMSG.formatMessageAlt(encodedStrings[7], pStrName));

		return value;
	}

	/**
	 * Configure le curseur avec des conditions de recherche.
	 * @param pStrName le nom de la branche recherchée ou null si seule la position 
	 * est le facteur décisif
	 * @param pLevel le type de noeud recherché (Applicatif ou attribut)
	 * @param pOffset les options de recherche
	 * @param pCount le nombre d'éléments à chercher
	 */
	@Override
	public synchronized void configure(String pStrName, boolean pIncludeChild, int pLevel, int pOffset, boolean pKeepSelected, int pCount) throws XmlException
	{
		state = new XmlNavigation(pStrName, pIncludeChild, pLevel, pOffset, pKeepSelected, pCount);

		// Check the current node
		state.setNode(requireCurrent(true));
	}

	public synchronized boolean hasChildOfType(int pChildType) throws XmlException
	{
		boolean result = false;
		Node node = requireCurrent(false);
		if(node.getNodeType() == Node.ELEMENT_NODE)
		{
			// run through collected childs
			Node[] children = childrenAndAttributes(node);
			for(int i = 0; i < children.length; i++)
			{
				int targetChildType = 0;
				if(children[i].getNodeType() == Node.ATTRIBUTE_NODE)
					targetChildType = Node.ATTRIBUTE_NODE;
				if(children[i].getNodeType() == Node.COMMENT_NODE || children[i].getNodeType() == Node.ELEMENT_NODE)
					targetChildType = Node.ELEMENT_NODE;
				if(targetChildType != 0 && (pChildType & targetChildType) == targetChildType)
					return true;
			}
		}
		return result;
	}

	/**
	 * Déplace le curseur sur un des curseurs préalablement sauvegardé.
	 * @param pnCtxId l'identifiant du curseur précédemment retenu par getIndex
	 * @param pneRegles les options pour gérer le déplacement (préserver ou non le 
	 *            contexte, restaurer ou non l'état de recherche enregistré)
	 * @return vrai
	 */
	@Override
	public synchronized boolean seek(int pnCtxId, int pneRegles) throws XmlException
	{
		if(savedStates == null || pnCtxId < 0 || pnCtxId >= savedStates.size() || savedStates.get(pnCtxId) == null)
			WDErreurManager.throwMessage(WDMSG.formatMessageAlt(encodedStrings[22], WDMSG.getMessage(encodedStrings[21])) + "\n" + WDMSG.formatMessageAlt(encodedStrings[20], String.valueOf(pnCtxId)));

		XmlContext ctx = (XmlContext)savedStates.get(pnCtxId);
		moved = ctx.modified;
		atStart = ctx.active;
		if((pneRegles & 8) == 8)
			state = ctx.navigation;
		Node savedNode = ctx.rootNode;
		if(savedNode == null || savedNode.getOwnerDocument() == null)
			current = null;
		else
			current = savedNode;
		if((pneRegles & 2) != 2)
			savedStates.set(pnCtxId, null);
		return true;
	}

	/**
	 * Ajoute ou préfixe le noeud courant avec le document donné. La cible peut être 
	 * un curseur sur tout le document, ce qui fusionne alors les 2 documents. Ou 
	 * bien un sous arbre d'un curseur ce qui permet de placer des bouts d'arbre 
	 * par exemple.
	 * @param pCursordocToMerge le curseur dont le document XML est à fusionner
	 * @param peneAction la position par rapport au noeud courant : insertion avant 
	 * (1), en tant que fils (16) ou après (autre valeur).
	 * @return vrai si l'opération a réussi
	 */
	public synchronized boolean insertCursor(XmlCursor pCursordocToMerge, int peneAction) throws XmlException
	{
		boolean result = false;
		Node target = requireCurrent(false);
		Node t = pCursordocToMerge.getDocumentElement();
		if(t != null)
		{
			t = document.importNode(t, true);
			if(peneAction != 16)
				switch(target.getNodeType())
				{
					case Node.ELEMENT_NODE:
						// Move as indicated
						Element parent = (Element)parentOf(target);
						if(parent == null)
							return true;
						if(peneAction == 1)
							parent.insertBefore(t, target);
						else
						{
							Node sibling = null;
							try
							{
								sibling = target.getNextSibling();
							}catch(IndexOutOfBoundsException metierException)
							{
							}

							if(sibling != null)
								parent.insertBefore(t, sibling);
							else
								parent.appendChild(t);
						}
						break;
					case Node.ATTRIBUTE_NODE:
						parent = (Element)parentOf(target);
						parent.appendChild(t);
						break;
				}else
				target.appendChild(t);
			result = true;
		}
		return result;
	}

	/**
	 * Insère un nouvel élément à proximité du noeud courant.
	 * @param pStrValue la valeur à donner à ce noeud
	 * @param pHere la position par rapport au noeud courant : 1 pour insérer 
	 * avant, toute autre valeur pour insérer après
	 * @param pStrName le nom de l'élément
	 * @param pFlagSet Vrai pour redéfinir le noeud courant comme étant l'élément 
	 * qui vient d'être créé
	 * @return vrai si l'opération a abouti
	 */
	public synchronized boolean insertElement(String pStrName, String pStrValue, int pHere, boolean pFlagSet) throws XmlException
	{
		// Only for attribute or element
		boolean result = true;
		Node t = null;
		Node targetSibling = null;

		if(document.getDocumentElement() == null)
		{
			// Add at root level
			t = document.createElement(pStrName);
			t.appendChild(document.createTextNode(pStrValue));
			document.appendChild(t);
		}else
		{
			Node target = requireCurrent(false);

			switch(target.getNodeType())
			{
				case Node.ELEMENT_NODE:
					{
						Element parent = (Element)parentOf(target);
						if(parent == null)
							return result;

						t = document.createElement(pStrName);
						t.appendChild(document.createTextNode(pStrValue));

						if(pHere == 1)
							parent.insertBefore(t, target);
						else
						{
							try
							{
								targetSibling = target.getNextSibling();
							}catch(IndexOutOfBoundsException metierException)
							{
							}
							if(targetSibling != null)
								parent.insertBefore(t, targetSibling);
							else
								parent.appendChild(t);
						}
					}
					break;

				case Node.ATTRIBUTE_NODE:
					t = document.createAttribute(pStrName);
					t.setNodeValue(pStrValue);
					((Element)parentOf(target)).setAttributeNode((Attr)t);
					break;

				default:
					t = null;
					break;
			}
		}

		if(pFlagSet && t != null)
			setCurrent(t);
		result = (t != null);
		return result;
	}

	/**
	 * Ajoute un attribut dans l'élément courant.
	 * @param pStrName le nom de l'attribut à créer
	 * @param pStrValue la valeur de l'attribut
	 * @param pFlagSet Vrai pour redéfinir le noeud courant comme étant l'attribut 
	 * qui vient d'être créé
	 * @return vrai si l'opération a réussi
	 */
	public synchronized boolean addAttribute(String pStrName, String pStrValue, boolean pFlagSet) throws XmlException
	{
		// Only for attribute or element
		Node t = null;
		Node target = requireCurrent(false);

		switch(target.getNodeType())
		{
			case Node.ELEMENT_NODE:
				t = document.createAttribute(pStrName);
				t.setNodeValue(pStrValue);
				((Element)target).setAttributeNode((Attr)t);
				break;

			case Node.ATTRIBUTE_NODE:
				t = document.createAttribute(pStrName);
				t.setNodeValue(pStrValue);
				((Element)parentOf(target)).setAttributeNode((Attr)t);
				break;

			default:
				t = null;
				break;
		}

		if(pFlagSet && t != null)
			setCurrent(t);
		return (t != null);
	}

	/**
	 * Recherche, en remontant le document à partir du noeud donné (ou du noeud 
	 * courant si le paramètre vaut null), un noeud qui vérifie les critères de 
	 * recherche et en fait le noeud courant.
	 * @param pNewCur le noeud de départ de la recherche
	 * @return vrai si un noeud a été trouvé
	 */
	@Override
	public synchronized boolean selectNode(Node pNewCur) throws XmlException
	{
		if(pNewCur == null)
			pNewCur = requireCurrent(true);

		boolean result = false;
		if(state != null)
		{
			if((state.getCount() & 0x10) == 0x10)
			{
				// search the descendants backward, then the saved positions
				Node node = pNewCur;
				result = findInChildrenReverse(node);

				while(!result && !state.getStack().empty())
				{
					Integer val = (Integer)state.getStack().pop();
					if(val != null)
					{
						node = previousAtDepth(val, node);
						if(node != null)
						{
							result = matchesCriteria(node);
							if(!result)
								result = findInChildrenReverse(node);
						}
					}
				}
			}

			// check for siblings with same depth
			if(!result && (state.getCount() & 0x20) == 0x20)
			{
				Node node = previousSibling(state.getNode());
				if(node != null)
				{
					state.setNode(node);
					result = matchesCriteria(node);
					if(!result)
						result = selectNode(node);
				}
			}

			// check for all nodes of max level
			if(!result && (state.getCount() & 0x40) == 0x40)
			{
				if((state.getCount() & 0x10) == 0x10)
				{
					// check for all siblings
					Node node = previousSibling(state.getNode());
					if(node != null)
					{
						state.setNode(node);
						result = matchesCriteria(node);
						if(!result)
							result = selectNode(node);
					}
				}
				if(!result)
				{
					// run throught parents
					Node source = parentOf(state.getNode());
					while(source != null)
					{
						Node node = previousSibling(source);
						// for the first occurence, state search will restart
						if(node != null)
						{
							state.setNode(node);
							result = matchesCriteria(node);
							if(!result)
								result = selectNode(node);
							return result;
						}
						source = parentOf(source);
					}
				}
			}
		}

		if(!result)
			resetMoved();

		return result;
	}

	/**
	 * Renvoie une représentation texte du document ou de l'arborescence définie 
	 * à partir du noeud courant. 
	 * @param pneSaveOption les options de sauvegarde : 1 pour ne construire que la 
	 * partie de branche à partir du noeud courant, 2 pour omettre la déclaration XML
	 * @param pnCharSet le type d'encodage recherché
	 * @return le document texte correspondant à l'arborescence
	 */
	public synchronized String getXmlText(int pneSaveOption, int pnCharSet) throws Exception
	{
		Node source = document;
		if((pneSaveOption & 1) == 1)
			source = requireCurrent(false);
		boolean addXmlDeclaration = (pneSaveOption & 2) != 2;
		try
		{
			return DomSerializer.serialize(document, source, addXmlDeclaration, resolveCharset(pnCharSet, encodedStrings[0]));
		}catch(Exception metierException)
		{
			throw metierException;
		}
	}

	/**
	 * Libère la fonction de recherche.
	 */
	@Override
	public void release()
	{
		state = null;
	}

	/**
	 * Ajoute ou préfixe le noeud courant avec l'élément donné.
	 * @param pStrName le nom du nouvel élément
	 * @param pStrValue la valeur du nouvel élément
	 * @param pFlagSet vrai pour redéfinir l'élément concerné en tant que noeud 
	 * courant
	 * @return vrai si l'opération a réussi
	 */
	public synchronized boolean appendElement(String pStrName, String pStrValue, boolean pFlagSet) throws XmlException
	{
		Element t = null;
		// only for attribute or element
		if(document.getDocumentElement() == null)
		{
			t = document.createElement(pStrName);
			t.appendChild(document.createTextNode(pStrValue));
			document.appendChild(t);
			pFlagSet = true;
		}else
		{
			Node target = requireCurrent(false);
			switch(target.getNodeType())
			{
				case Node.ELEMENT_NODE:
					t = document.createElement(pStrName);
					t.appendChild(document.createTextNode(pStrValue));
					((Element)target).appendChild(t);
					break;

				case Node.ATTRIBUTE_NODE:
					t = document.createElement(pStrName);
					t.appendChild(document.createTextNode(pStrValue));
					((Element)parentOf(target)).appendChild(t);
					break;

				default:
					t = null;
					break;
			}
		}

		if(pFlagSet && t != null)
			setCurrent(t);
		return (t != null);
	}

	/**
	 * Recherche, en avançant dans le document à partir du noeud donné (ou du 
	 * noeud courant si le paramètre vaut null), un noeud qui vérifie les critères 
	 * de recherche et en fait le noeud courant.
	 * @param CandidateNode le noeud de départ de la recherche
	 * @return vrai si un noeud a été trouvé et faux sinon
	 */
	@Override
	public synchronized boolean contains(Node CandidateNode) throws XmlException
	{
		if(CandidateNode == null)
			CandidateNode = requireCurrent(true);

		boolean result = false;

		if(state != null)
		{
			if((state.getCount() & 0x10) == 0x10)
			{
				Node n;
				n = CandidateNode;
				result = findInChildren(n);
				while(!result && !state.getStack().empty())
				{
					Integer val = (Integer)state.getStack().pop();
					if(val != null)
					{
						n = nextAtDepth(val, n);
						if(n != null)
						{
							result = matchesCriteria(n);
							if(!result)
								result = findInChildren(n);
						}
					}
				}
			}

			// check for siblings with same level
			if(!result && (state.getCount() & 0x20) == 0x20)
			{
				Node sibling = nextSibling(state.getNode());
				if(sibling != null)
				{
					state.setNode(sibling);
					result = matchesCriteria(sibling);
					if(!result)
						result = contains(sibling);
				}
			}

			// check for all nodes of level
			if(!result && (state.getCount() & 0x40) == 0x40)
			{
				// check for all siblings
				if((state.getCount() & 0x10) == 0x10)
				{
					Node sibling = nextSibling(state.getNode());
					if(sibling != null)
					{
						if(sibling.getNodeType() == Node.ELEMENT_NODE)
						{
							state.setNode(sibling);
							result = matchesCriteria(sibling);
							if(!result)
								result = contains(sibling);
						}
					}
				}
				if(!result)
				{
					Node source = parentOf(state.getNode());
					while(source != null)
					{
						Node sibling = nextSibling(source);
						// for any occurence, state search will restart
						if(sibling != null)
						{
							state.setNode(sibling);
							result = matchesCriteria(sibling);
							if(!result)
								result = contains(sibling);
							return result;
						}
						source = parentOf(source);
					}
				}
			}
		}

		if(!result)
			resetMoved();

		return result;
	}

	/**
	 * Déplace le curseur sur le premier fils du noeud courant.
	 * @return vrai si le fils existe et faux sinon
	 */
	@Override
	public synchronized boolean hasMore() throws XmlException
	{
		Node nd = firstChild();
		if(nd != null)
		{
			setCurrent(nd);
			return true;
		}else
		{
			resetMoved();
			return false;
		}
	}

	/**
	 * Rebaptise le noeud courant avec le nom donné.
	 * @param pStrName le nouveau nom du noeud courant
	 * @return vrai si aucune erreur n'a été rencontrée
	 */
	public synchronized boolean renameNode(String pStrName) throws XmlException
	{
		Node target = requireCurrent(false);
		if(target == null)
			return false;
		else if(!isValidName(pStrName))
			throw new XmlException(WDMSG.formatMessageAlt(encodedStrings[19], pStrName));
		Node srcParent = parentOf(current);
		if(srcParent == null)
			srcParent = document;
		int type = current.getNodeType();

		switch(type)
		{
			case Node.ELEMENT_NODE:
				Node n = document.createElement(pStrName);
				NamedNodeMap aMap = current.getAttributes();
				// add former attributes
				if(aMap != null)
					for(int i = 0; i < aMap.getLength(); i++)
					{
						Node attribute = aMap.item(i);
						(((Element)n)).setAttribute(attribute.getNodeName(), attribute.getNodeValue());
					}

				NodeList nl = current.getChildNodes();
				for(int i = 0; i < nl.getLength(); i++)
					n.appendChild(nl.item(i).cloneNode(true));
				// substitute nodes
				srcParent.replaceChild(n, current);
				current = n;
				break;

			case Node.ATTRIBUTE_NODE:
				Attr attr = document.createAttribute(pStrName);
				attr.setNodeValue(current.getNodeValue());
				((Element)srcParent).removeAttributeNode((Attr)current);
				((Element)srcParent).setAttributeNodeNS(attr);
				current = attr;
				break;

			default:
				break;
		}
		return true;
	}

	/**
	 * Renvoie le type du noeud courant.
	 * @return 2 pour un attribut, 1 pour tout autre noeud
	 */
	@Override
	public synchronized int getCount() throws XmlException
	{
		Node node = requireCurrent(false);
		if(node == null)
			return -1;
		else
		{
			if(current.getNodeType() == Node.ATTRIBUTE_NODE)
				return 2;
			else
				return 1;
		}
	}

	/**
	 * Définit la valeur de l'élément courant à l'aide de la chaîne donnée.
	 * @param pStrValue la valeur à donner à l'élément courant
	 */
	public synchronized void setValue(String pStrValue) throws XmlException
	{
		Node nd = requireCurrent(false);
		switch(nd.getNodeType())
		{

			case Node.ELEMENT_NODE:
				setTextContent(nd, pStrValue);
				break;
			case Node.ATTRIBUTE_NODE:
			case Node.CDATA_SECTION_NODE:
			case Node.COMMENT_NODE:
				nd.setNodeValue(pStrValue);
				break;
		}
	}

	/**
	 * Sauvegarde les caractéristiques du noeud courant. L'indice retourné pourra 
	 * être utilisé par la fonction seek pour réutiliser le contexte en question.
	 * @return l'indice ajouté dans cette structure.
	 */
	@Override
	public synchronized int getIndex() throws XmlException
	{
		Node node = requireCurrent(false);
		XmlContext context = new XmlContext();
		context.navigation = state;
		context.modified = moved;
		context.active = atStart;

		// keep a reference to the node, not a copy
		context.rootNode = node;
		if(savedStates == null)
			savedStates = new ArrayList();

		savedStates.add(context);
		return savedStates.size() - 1;
	}

	/**
	 * Déplace le curseur sur le noeud frère suivant du noeud courant.
	 * @return vrai si un frère suivant existe et faux sinon
	 */
	@Override
	public synchronized boolean isAtStart() throws XmlException
	{
		Node nd = nextSibling(requireCurrent(true));
		if(nd != null)
		{
			setCurrent(nd);
			return true;
		}else
		{
			resetMoved();
			return false;
		}
	}

	/**
	 * Déplace le curseur sur le noeud frère précédent du noeud courant.
	 * @return vrai si un frère précédent existe et faux sinon
	 */
	@Override
	public synchronized boolean isAtEnd() throws XmlException
	{
		Node nd = previousSibling(requireCurrent(true));
		if(nd != null)
		{
			setCurrent(nd);
			return true;
		}else
		{
			resetMoved();
			return false;
		}
	}

	/**
	 * Renvoie le texte du noeud courant.
	 * @return le texte du noeud courant ou une chaîne vide si le noeud 
	 * n'est pas défini
	 */
	@Override
	public synchronized String getPath() throws XmlException
	{
		Node nd = requireCurrent(false);

		if(nd == null)
			return "";
		else
			return XmlUtils.getText(nd, false);
	}

	public Node getDocumentElement()
	{
		return document.getDocumentElement();
	}

	/**
	 * Renvoie le préfixe de l'élément courant.
	 * @return le préfixe de l'élément courant
	 */
	public synchronized String getPrefix() throws XmlException
	{
		requireCurrent(false);
		String strPrefix = current.getPrefix();
		return strPrefix == null ? "" : strPrefix;
	}

	/**
	 * Renvoie le chemin d'accès au noeud donné.
	 * @param pNode le noeud dont il faut connaître le chemin d'accès. Si le 
	 * noeud est null, alors le noeud courant est pris.
	 * @return le chemin d'accès au noeud
	 */
	public synchronized String getPath(Node pNode) throws XmlException
	{
		if(pNode == null)
			pNode = requireCurrent(false);
		StringBuffer path = new StringBuffer();
		if(pNode.getNodeType() == Node.ATTRIBUTE_NODE)
		{
			// Special case of attribute
			path.append(encodedStrings[1]).append(pNode.getNodeName());
			return getPath(parentOf(pNode)) + path.toString();
		}
		Node parent = parentOf(pNode);
		if(parent != null)
			path = new StringBuffer(getPath(parent));
		path.append("").append(XmlUtils.getNodeName(pNode, true));

		int idx = indexAmongSiblings(pNode);
		if(idx > 0)
			path.append("").append(idx).append("");

		return path.toString();
	}

	/**
	 * Permet de savoir si le curseur a été déplacé depuis le dernier chargement ou 
	 * remise à zéro.
	 * @return vrai si le curseur a été déplacé et faux sinon.
	 */
	public boolean isMoved()
	{
		return moved;
	}

	/**
	 * Libère les ressources associées au curseur XML. Le curseur n'est plus utilisable 
	 * après un appel à cette fonction.
	 */
	public void release3()
	{
		name = null;
		document = null;
		current = null;
		if(state != null)
		{
			state.reset();
			state = null;
		}
		if(savedStates != null)
		{
			ArrayList ary = savedStates;
			for(Object item : ary)
			{
				XmlContext ctx = (XmlContext)item;
				if(ctx != null)
					ctx.reset();
			}
			ary.clear();
			savedStates = null;
		}
	}

	/**
	 * Renvoie l'URI de l'espace de noms de l'élément courant.
	 * @return l'URI de l'espace de noms ou une chaîne vide si le noeud courant 
	 * n'est pas un élément ou n'a pas d'espace de noms
	 */
	public synchronized String getNamespaceURI() throws XmlException
	{
		Node c = requireCurrent(false);
		if(c.getNodeType() != Node.ELEMENT_NODE)
			return "";
		String strXmlNS = current.getNamespaceURI();
		if(strXmlNS == null)
			strXmlNS = "";

		return strXmlNS;
	}

	/**
	 * Déplace le curseur sur son noeud parent et modifie le noeud courant pour que ce soit
	 * son premier enfant.
	 */
	public synchronized boolean moveToParent() throws XmlException
	{
		Node newNode = null;
		boolean result = false;
		if(current != null)
		{
			Node original = current;
			newNode = original;
			Node parent = parentOf(current);
			if(parent != null)
			{
				current = parent;
				newNode = firstChild();
				if(newNode == null)
					newNode = original;
			}
			setCurrent(newNode);
			result = true;
		}else
			resetMoved();
		return result;
	}

	/**
	 * Déplace le curseur à partir du noeud courant sur la racine du document.
	 * @return vrai si aucun problème n'est survenu
	 */
	public synchronized boolean moveToRoot()
	{
		if(document.getDocumentElement() != null)
		{
			current = document.getDocumentElement();
			return true;
		}else
			return false;
	}

	/**
	 * Indique si le curseur est en début de parcours (aucun déplacement depuis la 
	 * dernière réinitialisation).
	 * @return vrai si le noeud est positionné en début de donnée.
	 */
	public boolean isAtStart2()
	{
		return atStart;
	}

	/**
	 * Nettoie les paramètres du curseurs.
	 */
	public synchronized void clear()
	{
		// reset all cursor attributes
		document = null;
		current = null;
		state = null;
	}

	public synchronized boolean moveUpOrFail() throws XmlException
	{
		if(current == null)
		{
			resetMoved();
			throw new XmlException(WDMSG.formatMessageAlt(encodedStrings[6], name));
		}else
		{
			Node parent = parentOf(current);
			if(parent == null)
			{
				resetMoved();
				throw new XmlException(WDMSG.getFormattedMessage3(encodedStrings[5]));
			}
			setCurrent(parent);
			return true;
		}
	}

	/**
	 * Indique si le curseur est en mode recherche
	 * @return vrai si une fonction de recherche est associée au curseur
	 */
	public boolean hasSearch()
	{
		return state != null;
	}

	/**
	 * Enlève le noeud courant du document du curseur ; son parent devient le 
	 * noeud courant.
	 * @return vrai
	 */
	public synchronized boolean removeNode() throws XmlException
	{
		Node nd = requireCurrent(false);

		Node parent = parentOf(nd);
		if(parent == null)
		{
			document.removeChild(nd);
			current = null;
		}else
		{
			if(nd.getNodeType() == Node.ATTRIBUTE_NODE)
				((Element)parent).removeAttributeNode((Attr)nd);
			else
				parent.removeChild(nd);
			current = parent;
		}
		return true;
	}

	/**
	 * Retourne le nom de la branche parente du noeud courant.
	 * Si le noeud n'a pas de parent, ou que le parent est le document, renvoie une chaine vide.
	 * @return le nom du parent ou une chaîne vide
	 */
	public synchronized String getParentValue() throws XmlException
	{
		String strValue = "";
		Node nd = requireCurrent(false);
		if(nd != null)
		{
			if(parentOf(nd) != null)
				strValue = XmlUtils.getNodeName(parentOf(current), false);
		}
		return strValue;
	}

	/**
	 * Déplace le curseur sur le parent de l'enfant courant et désigne le noeud courant comme étant
	 * son dernier enfant.
	 */
	public synchronized boolean moveToParentLastChild() throws XmlException
	{
		Node newNode = null;
		boolean result = false;
		if(current != null)
		{
			Node original = current;
			newNode = original;
			Node parent = parentOf(current);
			if(parent != null)
			{
				current = parent;
				newNode = lastChild();
				if(newNode == null)
					newNode = original;
			}
			setCurrent(newNode);
			result = true;
		}else
			resetMoved();
		return result;
	}

}
