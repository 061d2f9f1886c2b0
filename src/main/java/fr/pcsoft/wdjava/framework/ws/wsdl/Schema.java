package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.HashMap;
import java.util.Map;

public class Schema implements WsNode {
	private static final String[] ASSERT_MESSAGES = {
			xorDecode(toKeyChars("")),
			xorDecode(toKeyChars("")) };
	private Definitions definitions = null;
	private String namespace = "";
	private WsEndpointRegistry root = null;
	private Map<QualifiedName, WsMessage> elements = null;
	private Map<QualifiedName, WsPortTable> portTypes = null;
	private Map<QualifiedName,WsBinding> messages = null;
	private Map<QualifiedName, WsItemList> services = null;

	/**
	 * Constructeur vide.
	 */
	public Schema() {
		super();
	}

	/**
	 *
	 * @param message
	 *            WsBinding
	 */
	private final void addMessage(WsBinding message) {
		if (null == messages) {
			messages = new HashMap<>();
		}
		messages.put(message.getXmlNode(), message);
	}

	/**
	 * Ajoute l'élément spécifié à la liste
	 * 
	 * @param element
	 */
	private final void addElement(WsMessage element) {
		if (null == elements) {
			elements = new HashMap<>();
		}
		elements.put(element.getXmlNode(), element);
	}

	/**
	 * Ajoute un port au schéma
	 * 
	 * @param xPortType
	 */
	private final void addPortType(WsPortTable xPortType) {
		if (null == portTypes) {
			portTypes = new HashMap<>();
		}
		portTypes.put(xPortType.getXmlNode(), xPortType);
	}

	/**
	 * Ajoute un service
	 *
	 * @param service
	 *            Service
	 */
	private final void addService(WsItemList service) {
		if (null == services) {
			services = new HashMap<>();
		}
		services.put(service.getXmlNode(), service);
	}

	/**
	 * Permet de définir la racine du schéma
	 * 
	 * @param root
	 */
	private final void setRoot(WsEndpointRegistry root) {
		DebugLog.logWithFlag((null == this.root), ASSERT_MESSAGES[0]);
		if (null == this.root) {
			this.root = root;
		}
	}

	/**
	 * xor
	 *
	 * @param chars
	 *            char[]
	 * @return String
	 */
	private static String xorDecode(char[] chars) {
		int i = 0;
		for (int len = chars.length; len > i; i++) {
			char c = chars[i];
			char k;
			switch (i % 5) {
			case 0:
				k = '5';
				break;
			case 1:
				k = '`';
				break;
			case 2:
				k = 2;
				break;
			case 3:
				k = 'M';
				break;
			case 4:
			default:
				k = 'M';
			}
			chars[i] = (char) (c ^ k);
		}

		return new String(chars).intern();
	}

	/**
	 * toKeyChars
	 *
	 * @param s
	 *            String
	 * @return char[]
	 */
	private static char[] toKeyChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 77);
		}

		return chars;
	}

	/**
	 * Permet de récupérer la définition de message correspondant à l'élément
	 * spécifié.
	 * 
	 * @param qName
	 *            element dont on recherche la définition de message
	 * @return
	 */
	final WsBinding findBinding(QualifiedName qName) {
		return null == messages ? null : messages.get(qName);
	}

	/**
	 * Crée un portType dans l'espace de nom cible à partir de son nom.
	 * 
	 * @param name
	 * @return
	 */
	final WsPortTable createPortType(String name) {
		return addPortType(new QualifiedName(namespace, name));
	}

	@Override
	public void reset() {
		definitions = null;
		namespace = null;

		if (null != root) {
			root.reset();
			root = null;
		}
		if (null != elements) {
			for (WsMessage element : elements.values()) {
				element.reset();
			}
			elements.clear();
			elements = null;
		}

		if (null != portTypes) {
			for (WsPortTable portType : portTypes.values()) {
				portType.reset();
			}
			portTypes.clear();
			portTypes = null;
		}

		if (null != messages) {
			for (WsBinding message : messages.values()) {
				message.reset();
			}
			messages.clear();
			messages = null;
		}

		if (null != services) {
			for (WsItemList service : services.values()) {
				service.reset();
			}
			services.clear();
			services = null;
		}
	}

	/**
	 *
	 * @param definitions
	 *            Definitions
	 */
	final void setDefinitions(Definitions definitions) {
		DebugLog.logWithFlag((null == this.definitions), ASSERT_MESSAGES[1]);
		this.definitions = definitions;
	}

	/**
	 * Permet de créer un message dans l'espace de nom cible par défaut.
	 * 
	 * @param name
	 *            Nom du message
	 * @return WsBinding
	 */
	final WsBinding createBinding(String name) {
		return addBinding(new QualifiedName(namespace, name));
	}

	/**
	 * Permet de créer un nouveau portType portant le name spécifié.
	 * 
	 * @param xPortType
	 * @return
	 */
	final WsPortTable addPortType(QualifiedName xPortType) {
		WsPortTable newPort = new WsPortTable(xPortType);
		newPort.setContainer(this);
		addPortType(newPort);
		return newPort;
	}

	/**
	 * Renvoi les définitions conteneur de la structure de schéma
	 * 
	 * @return Definitions
	 */
	@Override
	public final Definitions getDefinition() {
		return this.definitions;
	}

	/**
	 * Permet d'ajouter un élement portant le qName spécifié.
	 * 
	 * @param qName
	 * @return
	 */
	final WsMessage addMessage(QualifiedName qName) {
		WsMessage element = new WsMessage(qName);
		element.setContainer(this);
		addElement(element);
		return element;
	}

	/**
	 * Permet de récupérer la racine du schéma
	 * 
	 * @return
	 */
	public final WsEndpointRegistry getRoot() {
		return root;
	}

	/**
	 * Permet de définir le nom de l'espace de nom cible du schéma
	 * 
	 * @param namespace
	 */
	final void setNamespace(String namespace) {
		this.namespace = namespace != null ? namespace : "";
	}

	/**
	 * Permet de créer une instance de l'element spécifié
	 * 
	 * @param name
	 * @return
	 */
	final WsMessage createMessage(String name) {
		name = name != null ? name : "";
		WsMessage element = addMessage(new QualifiedName(namespace, name));
		return element;
	}

	

	final WsItemList findService(QualifiedName qName) {
		return null == services ? null : services.get(qName);
	}

	/**
	 * Création d'une nouvelle instance de la racine du schéma
	 * 
	 * @return WsEndpointRegistry
	 */
	final WsEndpointRegistry newRoot() {
		WsEndpointRegistry newRoot = new WsEndpointRegistry();
		newRoot.setContainer(this);
		setRoot(newRoot);
		return newRoot;
	}

	/**
	 * Permet de récupérer l'élement présent provenant de la table
	 * 
	 * @param qName
	 * @return
	 */
	final WsMessage findMessage(QualifiedName qName) {
		return null == elements ? null : elements.get(qName);
	}

	final WsItemList createService(String name) {
		WsItemList newService = new WsItemList(new QualifiedName(namespace, name));
		newService.setContainer(this);
		addService(newService);
		return newService;
	}

	public String getNamespace() {
		return namespace;
	}


	final WsPortTable findPortTypeByQName(QualifiedName qName) {
		return null == portTypes ? null : portTypes.get(qName);
	}


	/**
	 * Création d'une nouvelle instance de la classe WsBinding
	 * 
	 * @param qName
	 *            QualifiedName
	 * @return WsBinding
	 */
	final WsBinding addBinding(QualifiedName qName) {
		WsBinding message = new WsBinding(qName);
		message.setContainer(this);
		addMessage(message);
		return message;
	}
}
