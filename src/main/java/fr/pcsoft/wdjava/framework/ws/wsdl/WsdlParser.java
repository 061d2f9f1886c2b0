/*
 * Turns a WSDL document into a Definitions model. parse loads the XML, and parseDefinitions
 * dispatches each top-level types, message, portType, binding, service and import element to its
 * own parser, which builds schema, message, operation, binding and port objects. Cross-references
 * are resolved by lookup across the whole Definitions. When a target is not known yet, a
 * placeholder is created; when its declaration is parsed later, the same object is found by name
 * and its placeholder flag is reset, so top-level elements may come in any order. Imported WSDL
 * and XSD files are parsed recursively into the same Definitions, with a static location cache
 * that stops an XSD from being read twice in one parse call.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.ws.WsdlException;
import fr.pcsoft.wdjava.framework.ws.soap.SoapVersion;
import fr.pcsoft.wdjava.framework.ws.schema.ComplexElement;
import fr.pcsoft.wdjava.framework.ws.schema.ContentModel;
import fr.pcsoft.wdjava.framework.ws.schema.ElementContainer;
import fr.pcsoft.wdjava.framework.ws.schema.Element2;
import fr.pcsoft.wdjava.framework.ws.schema.ModelGroup;
import fr.pcsoft.wdjava.framework.ws.schema.SchemaDocument;
import fr.pcsoft.wdjava.framework.ws.schema.SimpleElement;
import fr.pcsoft.wdjava.framework.ws.schema.TypeDefinition;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.XmlUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class WsdlParser {

	/**
	 * Namespace URIs. The WSDL structure QNames pair NS_WSDL with a local name, and the SOAP
	 * binding, operation, body and header QNames pair NS_SOAP11 or NS_SOAP12 with one, so SOAP 1.1
	 * and 1.2 constructs are told apart by namespace alone.
	 */
	private static final String NS_WSDL;
	private static final String NS_SOAP11;
	private static final String NS_SOAP12;

	/**
	 * Compared with the maxOccurs and minOccurs values in parseElement; a match is stored as -1.
	 */
	public static final String VALEUR_UNBOUNDED;

	/**
	 * These hold local names only. The schema-side names such as element, complexType and sequence
	 * are combined at run time with the namespace URI of the element being parsed, so the same
	 * code matches whichever accepted schema namespace the document uses.
	 */
	private static final String ELEMENT_DEFINITIONS;
	private static final String ELEMENT_TYPES;
	private static final String ELEMENT_MESSAGE;
	private static final String ELEMENT_PART;
	private static final String ELEMENT_PORT_TYPE;
	private static final String ELEMENT_OPERATION;
	private static final String ELEMENT_INPUT;
	private static final String ELEMENT_OUTPUT;
	private static final String ELEMENT_FAULT;
	private static final String ELEMENT_BINDING;
	private static final String ELEMENT_SERVICE;
	private static final String ELEMENT_PORT;
	private static final String ELEMENT_DEFINITION;
	private static final String ELEMENT_ELEMENT;
	private static final String ELEMENT_COMPLEX_TYPE;
	private static final String ELEMENT_COMPLEX_CONTENT;
	private static final String ELEMENT_ANNOTATION;
	private static final String ELEMENT_SIMPLE_CONTENT;
	private static final String ELEMENT_RESTRICTION;
	private static final String ELEMENT_SEQUENCE;
	private static final String ELEMENT_ATTRIBUTE;
	private static final String ELEMENT_SIMPLE_TYPE;
	private static final String ELEMENT_EXTENSION;
	private static final String ELEMENT_ADDRESS;
	private static final String ELEMENT_BODY;
	private static final String ELEMENT_HEADER;
	private static final String ELEMENT_ANY;
	private static final String ELEMENT_INCLUDE;
	private static final String ELEMENT_IMPORT;
	private static final String ELEMENT_REDEFINE;
	private static final String ELEMENT_SCHEMA_NODE;
	private static final String ELEMENT_ARRAY;
	private static final String ELEMENT_ENCODED;

	private static final String ATTR_NAME;

	public static final String ATTR_REF;
	public static final String ATTR_STYLE;
	public static final String ATTR_SOAP_ACTION;
	private static final String ATTR_ACTION;

	public final static String ATTR_TYPE;
	public final static String ATTR_ELEMENT_FORM;
	public final static String ATTR_MIN_OCCURS;
	public final static String ATTR_MAX_OCCURS;
	private static final String ATTR_NILLABLE;
	private static final String ATTR_ARRAY_TYPE;
	private static final String ATTR_BASE;

	private static final String ATTR_LOCATION;
	private static final String ATTR_SCHEMA_LOCATION;
	private static final String ATTR_TARGET_NAMESPACE;

	private static final String NS_SOAP_ENCODING;

	/**
	 * Nine strings, used by position. Indexes 1, 3 and 5 are keys passed to WDMSG.getMessage.
	 * Indexes 0 and 6 to 8 go to DebugLog. Index 2 is appended as-is between a localized message
	 * and an exception text, and index 4 is compared, ignoring case, with the nillable attribute.
	 */
	private static final String[] ERROR_MESSAGES;

	/**
	 * Built once in the static block from the decoded strings, so the parse loops only compare
	 * QualifiedName objects.
	 */
	private final static QualifiedName DEFINITIONS_QNAME;
	private final static QualifiedName TYPES_QNAME;
	private final static QualifiedName MESSAGE_QNAME;
	private final static QualifiedName PORT_TYPE_QNAME;
	private final static QualifiedName BINDING_QNAME;
	private final static QualifiedName SERVICE_QNAME;
	private final static QualifiedName IMPORT_QNAME;
	private final static QualifiedName PART_QNAME;
	private final static QualifiedName OPERATION_QNAME;
	private final static QualifiedName INPUT_QNAME;
	private final static QualifiedName OUTPUT_QNAME;
	private final static QualifiedName FAULT_QNAME;
	private final static QualifiedName PORT_QNAME;
	/**
	 * A schema root may be in any of these three namespaces; isSchemaTypeNode accepts an element
	 * that matches any one of them.
	 */
	private final static QualifiedName SCHEMA_NODE_QNAME_A;
	private final static QualifiedName SCHEMA_NODE_QNAME_B;
	private final static QualifiedName SCHEMA_NODE_QNAME_C;

	public final static QualifiedName WSDL_QNAME_ARRAY_TYPE;

	private final static QualifiedName SOAP11_BINDING_QNAME;
	private final static QualifiedName SOAP12_BINDING_QNAME;
	private final static QualifiedName SOAP11_OPERATION_QNAME;
	private final static QualifiedName SOAP12_OPERATION_QNAME;
	private final static QualifiedName SOAP11_BODY_QNAME;
	private final static QualifiedName SOAP12_BODY_QNAME;
	private final static QualifiedName SOAP11_HEADER_QNAME;
	private final static QualifiedName SOAP12_HEADER_QNAME;

	public final static QualifiedName SOAP_QNAME_ENCODING_ARRAY;
	public final static QualifiedName SOAP_QNAME_ENCODING_ARRAY_TYPE;

	/**
	 * Cache contenant les definitions déjà parsée.
	 */
	private static Map<String, SchemaDocument> schemaCache;

	static {
		// Every constant is produced by passing a literal through toChars and then decodeChars.
		// The nine message strings fill a local array, which is published as ERROR_MESSAGES only
		// once complete.
		String[] messages = new String[9];
		ATTR_ACTION = decodeChars(toChars(""));
		ELEMENT_IMPORT = decodeChars(toChars(""));
		ATTR_BASE = decodeChars(toChars(""));
		ELEMENT_INPUT = decodeChars(toChars(""));
		NS_SOAP11 = decodeChars(toChars(""));
		ELEMENT_SERVICE = decodeChars(toChars(""));
		ELEMENT_FAULT = decodeChars(toChars(""));
		ELEMENT_ANY = decodeChars(toChars(""));
		ELEMENT_ARRAY = decodeChars(toChars(""));
		ATTR_STYLE = decodeChars(toChars(""));
		ATTR_ARRAY_TYPE = decodeChars(toChars(""));
		ATTR_REF = decodeChars(toChars(""));
		ELEMENT_PART = decodeChars(toChars(""));
		ATTR_NILLABLE = decodeChars(toChars(""));
		ATTR_ELEMENT_FORM = decodeChars(toChars(""));
		ELEMENT_ENCODED = decodeChars(toChars(""));
		ELEMENT_HEADER = decodeChars(toChars(""));
		VALEUR_UNBOUNDED = decodeChars(toChars(""));
		ELEMENT_PORT_TYPE = decodeChars(toChars(""));
		ATTR_TYPE = decodeChars(toChars(""));
		ATTR_SCHEMA_LOCATION = decodeChars(toChars(""));
		ELEMENT_ADDRESS = decodeChars(toChars(""));
		ATTR_LOCATION = decodeChars(toChars(""));
		ELEMENT_SEQUENCE = decodeChars(toChars(""));
		ATTR_MIN_OCCURS = decodeChars(toChars(""));
		ELEMENT_INCLUDE = decodeChars(toChars(""));
		ATTR_NAME = decodeChars(toChars(""));
		ELEMENT_SCHEMA_NODE = decodeChars(toChars(""));
		ELEMENT_TYPES = decodeChars(toChars(""));
		NS_SOAP12 = decodeChars(toChars(""));
		ELEMENT_BODY = decodeChars(toChars(""));
		ELEMENT_ATTRIBUTE = decodeChars(toChars(""));
		ELEMENT_PORT = decodeChars(toChars(""));
		ELEMENT_MESSAGE = decodeChars(toChars(""));
		ELEMENT_ELEMENT = decodeChars(toChars(""));
		ELEMENT_RESTRICTION = decodeChars(toChars(""));
		ELEMENT_DEFINITION = decodeChars(toChars(""));
		ELEMENT_SIMPLE_CONTENT = decodeChars(toChars(""));
		ELEMENT_OUTPUT = decodeChars(toChars(""));
		ELEMENT_OPERATION = decodeChars(toChars(""));
		ELEMENT_BINDING = decodeChars(toChars(""));
		ELEMENT_COMPLEX_TYPE = decodeChars(toChars(""));
		NS_WSDL = decodeChars(toChars(""));
		ATTR_MAX_OCCURS = decodeChars(toChars(""));
		ATTR_TARGET_NAMESPACE = decodeChars(toChars(""));
		ELEMENT_COMPLEX_CONTENT = decodeChars(toChars(""));
		ELEMENT_REDEFINE = decodeChars(toChars(""));
		ELEMENT_DEFINITIONS = decodeChars(toChars(""));
		ATTR_SOAP_ACTION = decodeChars(toChars(""));
		ELEMENT_EXTENSION = decodeChars(toChars(""));
		ELEMENT_SIMPLE_TYPE = decodeChars(toChars(""));
		ELEMENT_ANNOTATION = decodeChars(toChars(""));
		NS_SOAP_ENCODING = decodeChars(toChars(""));
		messages[0] = decodeChars(toChars(""));
		messages[1] = decodeChars(toChars(""));
		messages[2] = decodeChars(toChars(""));
		messages[3] = decodeChars(toChars(""));
		messages[4] = decodeChars(toChars(""));
		messages[5] = decodeChars(toChars(""));
		messages[6] = decodeChars(toChars(""));
		messages[7] = decodeChars(toChars(""));
		messages[8] = decodeChars(toChars(""));
		ERROR_MESSAGES = messages;

		// These QNames read the decoded constants, so they must stay after the assignments above;
		// Java rejects reading a blank static final by simple name before it is assigned.
		DEFINITIONS_QNAME = new QualifiedName(NS_WSDL, ELEMENT_DEFINITIONS);
		TYPES_QNAME = new QualifiedName(NS_WSDL, ELEMENT_TYPES);
		MESSAGE_QNAME = new QualifiedName(NS_WSDL, ELEMENT_MESSAGE);
		PORT_TYPE_QNAME = new QualifiedName(NS_WSDL, ELEMENT_PORT_TYPE);
		BINDING_QNAME = new QualifiedName(NS_WSDL, ELEMENT_BINDING);
		SERVICE_QNAME = new QualifiedName(NS_WSDL, ELEMENT_SERVICE);
		IMPORT_QNAME = new QualifiedName(NS_WSDL, ELEMENT_IMPORT);
		PART_QNAME = new QualifiedName(NS_WSDL, ELEMENT_PART);
		OPERATION_QNAME = new QualifiedName(NS_WSDL, ELEMENT_OPERATION);
		INPUT_QNAME = new QualifiedName(NS_WSDL, ELEMENT_INPUT);
		OUTPUT_QNAME = new QualifiedName(NS_WSDL, ELEMENT_OUTPUT);
		FAULT_QNAME = new QualifiedName(NS_WSDL, ELEMENT_FAULT);
		PORT_QNAME = new QualifiedName(NS_WSDL, ELEMENT_PORT);

		SCHEMA_NODE_QNAME_A = new QualifiedName(decodeChars(toChars("")), ELEMENT_SCHEMA_NODE);
		SCHEMA_NODE_QNAME_B = new QualifiedName(decodeChars(toChars("")), ELEMENT_SCHEMA_NODE);
		SCHEMA_NODE_QNAME_C = new QualifiedName(decodeChars(toChars("")), ELEMENT_SCHEMA_NODE);

		WSDL_QNAME_ARRAY_TYPE = new QualifiedName(NS_WSDL, ATTR_ARRAY_TYPE);

		SOAP11_BINDING_QNAME = new QualifiedName(NS_SOAP11, ELEMENT_BINDING);
		SOAP12_BINDING_QNAME = new QualifiedName(NS_SOAP12, ELEMENT_BINDING);
		SOAP11_OPERATION_QNAME = new QualifiedName(NS_SOAP11, ELEMENT_OPERATION);
		SOAP12_OPERATION_QNAME = new QualifiedName(NS_SOAP12, ELEMENT_OPERATION);
		SOAP11_BODY_QNAME = new QualifiedName(NS_SOAP11, ELEMENT_BODY);
		SOAP12_BODY_QNAME = new QualifiedName(NS_SOAP12, ELEMENT_BODY);
		SOAP11_HEADER_QNAME = new QualifiedName(NS_SOAP11, ELEMENT_HEADER);
		SOAP12_HEADER_QNAME = new QualifiedName(NS_SOAP12, ELEMENT_HEADER);

		SOAP_QNAME_ENCODING_ARRAY = new QualifiedName(NS_SOAP_ENCODING, ELEMENT_ARRAY);
		SOAP_QNAME_ENCODING_ARRAY_TYPE = new QualifiedName(NS_SOAP_ENCODING, ATTR_ARRAY_TYPE);

		// Static, so it is shared by every WsdlParser instance. parse clears it at the start of
		// each run, which limits its memory of schema locations to a single parse call.
		schemaCache = new HashMap<String, SchemaDocument>();
	}

	/**
	 * Décode une chaîne masquée par un XOR cyclique sur cinq clés.
	 * 
	 * @param chars
	 *            caractères masqués, décodés sur place.
	 * @return la chaîne décodée.
	 */
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			// The key depends on the index modulo 5: indexes 0 and 5 use 5, indexes 1 and 6 use
			// 74, indexes 2 and 7 use 92, indexes 3 and 8 use 18, and indexes 4 and 9 use 33.
			// Index 7, for example, is XORed with 92.
			switch (i % 5) {
				case 0:
					c ^= 5;
					break;
				case 1:
					c ^= 74;
					break;
				case 2:
					c ^= 92;
					break;
				case 3:
					c ^= 18;
					break;
				default:
					c ^= 33;
					break;
			}
			// Writes back into the caller's array, which is why toChars hands over a fresh copy
			// for each literal.
			chars[i] = c;
		}
		// Interning makes each decoded constant the canonical pooled instance of its text.
		return new String(chars).intern();
	}

	/**
	 * String.toCharArray returns a new array, so decodeChars can rewrite it without touching the
	 * literal.
	 */
	private static char[] toChars(String value) {
		char[] chars = value.toCharArray();
		// Les chaînes de moins de deux caractères reçoivent un masque supplémentaire sur le premier caractère.
		if (chars.length == 1) {
			// A one-character string therefore has its single char XORed with 33 here and then
			// with 5 in decodeChars.
			chars[0] = (char) (chars[0] ^ 33);
		}
		return chars;
	}

	/**
	 * Handles a complexContent element by creating an anonymous model group on the complex type.
	 * For each extension child it adds a sequence to that group, and for each restriction child it
	 * adds a choice; each new content model is filled by parseContentModelChild. Children of any
	 * other kind are ignored.
	 */
	private final ModelGroup parseModelGroup(ComplexElement complexType, Element modelGroupElement) throws WsdlException {
		ModelGroup anonSchema = complexType.createSchema();
		Element child;
		// Built from the complexContent element's own namespace, so matching follows the schema
		// namespace in use.
		final QualifiedName EXTENSION_QNAME = new QualifiedName(modelGroupElement.getNamespaceURI(), ELEMENT_EXTENSION);
		final QualifiedName RESTRICTION_QNAME = new QualifiedName(modelGroupElement.getNamespaceURI(), ELEMENT_RESTRICTION);
		for (child = XmlUtils.getFirstChildOfType(modelGroupElement, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			QualifiedName elementName = XmlUtils.qualifiedNameOf(child);
			if (elementName.equals(EXTENSION_QNAME)) {
				parseContentModelChild(complexType.getSchema(), anonSchema.addSequence(), child);
			} else if (elementName.equals(RESTRICTION_QNAME)) {
				parseContentModelChild(complexType.getSchema(), anonSchema.addChoice(), child);
			}
		}

		return anonSchema;
	}

	/**
	 * Builds an element declaration from an element node. parseContainerElements adds the result
	 * to its container, while parseSchema does not keep the returned value.
	 */
	private final Element2 parseElement(SchemaDocument schemaInfo, Element element) throws WsdlException {
		final QualifiedName complexTypeName = new QualifiedName(element.getNamespaceURI(), ELEMENT_COMPLEX_TYPE);
		final QualifiedName simpleTypeName = new QualifiedName(element.getNamespaceURI(), ELEMENT_SIMPLE_TYPE);
		Element child;
		String nillable, maxOccurs, minOccurs;
		Element2 anonSchema;

		anonSchema = schemaInfo.createElement(XmlUtils.getAttributeValue(ATTR_NAME, null, element));
		// The element's namespace URI is passed as the fallback namespace for reading the type
		// attribute.
		anonSchema.setTypeRef(XmlUtils.readQualifiedName(element, ATTR_TYPE, element.getNamespaceURI()));
		nillable = XmlUtils.getAttributeValue(ATTR_NILLABLE, null, element);
		// An absent nillable attribute means false; otherwise the value is true only when it
		// equals ERROR_MESSAGES[4], ignoring case.
		anonSchema.setNillable(null == nillable ? false : nillable.equalsIgnoreCase(ERROR_MESSAGES[4]));
		maxOccurs = XmlUtils.getAttributeValue(ATTR_MAX_OCCURS, null, element);
		// An absent maxOccurs defaults to 1, a value equal to VALEUR_UNBOUNDED becomes -1, and
		// anything else goes through ValueConverter.parseInt. For example, maxOccurs="5" yields 5
		// and no attribute yields 1.
		anonSchema.setMaxOccurs(null == maxOccurs ? 1 : maxOccurs.equals(VALEUR_UNBOUNDED) ? -1 : ValueConverter.parseInt(maxOccurs));
		minOccurs = XmlUtils.getAttributeValue(ATTR_MIN_OCCURS, null, element);
		// minOccurs follows the same three-way rule as maxOccurs, including the mapping to -1.
		anonSchema.setMinOccurs(null == minOccurs ? 1 : minOccurs.equals(VALEUR_UNBOUNDED) ? -1 : ValueConverter.parseInt(minOccurs));
		// Only an element without a type reference looks for an inline definition. The first
		// complexType or simpleType child wins and the loop stops there; the nested type is
		// created with bIsInternal set to true.
		if (null == anonSchema.getTypeRef()) {
			for (child = XmlUtils.getFirstChildOfType(element, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
				QualifiedName elementName = XmlUtils.qualifiedNameOf(child);
				TypeDefinition type = null;
				if (elementName.equals(complexTypeName)) {
					type = parseComplexType(schemaInfo, child, true);
				} else if (elementName.equals(simpleTypeName)) {
					type = parseSimpleElement(schemaInfo, child, true);
				}
				if (null != type) {
					anonSchema.setType(type);
					break;
				}
			}

		}
		
		// Every attribute of the element, including name and type, is also kept as a QName map
		// through parseAttributes.
		anonSchema.setPrefixes(parseAttributes(element, schemaInfo));
		
		return anonSchema;
	}

	/**
	 * Builds a complex type. A complexContent child goes through parseModelGroup, a sequence child
	 * adds its element declarations directly to the type, and other children are skipped.
	 * bIsInternal is true for a type nested in an element and false for a top-level one.
	 */
	private final ComplexElement parseComplexType(SchemaDocument schemaInfo, Element element, boolean bIsInternal) throws WsdlException {

		Element child;
		final QualifiedName complexContentQName = new QualifiedName(element.getNamespaceURI(), ELEMENT_COMPLEX_CONTENT);
		final QualifiedName sequence_QNAME = new QualifiedName(element.getNamespaceURI(), ELEMENT_SEQUENCE);
		ComplexElement complexType;

		complexType = schemaInfo.createLocalElement(XmlUtils.getAttributeValue(ATTR_NAME, null, element), bIsInternal);

		for (child = XmlUtils.getFirstChildOfType(element, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			QualifiedName elementName = XmlUtils.qualifiedNameOf(child);

			if (elementName.equals(complexContentQName)) {
				parseModelGroup(complexType, child);
			} else if (elementName.equals(sequence_QNAME)) {
				parseContainerElements(schemaInfo, complexType, child);
			}
		}
		// The queue is created on first use. Every complex type built during a parse is added to
		// it, so that parse can call clear on each one after the whole document, imports included,
		// has been read.
		if (pendingResettables == null)
			pendingResettables = new LinkedList<>();

		pendingResettables.add(complexType);

		return complexType;
	}

	/**
	 * Builds a binding operation's input, output or fault. Reflection creates an instance of
	 * namedType through its no-argument constructor, the name attribute is copied, and each SOAP
	 * 1.1 or 1.2 body child supplies a message reference. If instantiation fails, the error is
	 * logged and null is returned, so the caller stores null in that slot.
	 */
	private final <T extends AbstractWsNamed> T createNamed(WsOperation operation, Element element, Class<T> namedType) throws WsdlException {
		Element child;
		WsMessage wsMessage;
		final QualifiedName BODY11_QNAME = SOAP11_BODY_QNAME;
		final QualifiedName BODY12_QNAME = SOAP12_BODY_QNAME;
		String name;
		QualifiedName elementName;
		T anonSchema;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, element);
		try {
			anonSchema = namedType.newInstance();

		} catch (Exception e) {
			DebugLog.logException(ERROR_MESSAGES[0], e);
			return null;
		}

		anonSchema.setName(name);

		for (child = XmlUtils.getFirstChildOfType(element, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);
			if (BODY11_QNAME.equals(elementName) || BODY12_QNAME.equals(elementName)) {
				// The message attribute of the body is looked up across all schemas of the
				// Definitions. An unknown message is added as a placeholder to the schema that
				// holds the binding, so it can be found and completed when its declaration is
				// parsed.
				elementName = XmlUtils.readQualifiedName(child, ELEMENT_MESSAGE, null);
				if (null != elementName) {
					Schema schema = operation.getBinding().getContainer();
					wsMessage = schema.getDefinition().findMessage(elementName);
					if (null == wsMessage) {
						wsMessage = schema.addMessage(elementName);
						wsMessage.setPlaceholder(true);
					}
					anonSchema.setMessage(wsMessage);
				}
			}
		}
		return anonSchema;

	}

	/**
	 * Counterpart of createNamed for portType operations. Here the message reference is read from
	 * the message attribute of the input, output or fault element itself, not from a SOAP body
	 * child.
	 */
	private final <T extends NamedComponent> T createNamedComponent(Schema schemaParent, Element element, Class<T> namedType) throws WsdlException {
		String name;
		QualifiedName messageName;
		T anonSchema;
		WsMessage message;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, element);
		try {
			anonSchema = namedType.newInstance();
		} catch (Exception e) {
			DebugLog.logException(ERROR_MESSAGES[0], e);
			return null;
		}
		anonSchema.setName(name);
		messageName = XmlUtils.readQualifiedName(element, ELEMENT_MESSAGE, null);

		// Same lookup-or-placeholder rule as in createNamed, with any placeholder added to
		// schemaParent.
		if (null != messageName) {
			message = schemaParent.getDefinition().findMessage(messageName);
			if (null == message) {
				message = schemaParent.addMessage(messageName);
				message.setPlaceholder(true);
			}
			anonSchema.setElement(message);
		}
		return anonSchema;
	}

	/**
	 * Maps each attribute's qualified name to the attribute's value read back as a qualified name,
	 * with the schema's namespace as the fallback. An element with three attributes gives a map
	 * presized to 3 holding three entries. When getAttributes returns null, the result is null
	 * rather than an empty map.
	 */
	protected final static Map<QualifiedName, QualifiedName> parseAttributes(Element element, SchemaDocument schemaInfo) {
		Map<QualifiedName, QualifiedName> attributesMap;
		NamedNodeMap attributes;
		Node attr;
		QualifiedName attName;
		attributes = element.getAttributes();

		if (null != attributes) {
			int len;

			len = attributes.getLength();
			attributesMap = new HashMap<QualifiedName, QualifiedName>(len);

			for (int i = 0; i < len; i++) {
				attr = attributes.item(i);
				attName = XmlUtils.qualifiedNameOf(attr);
				attributesMap.put(attName, XmlUtils.readQualifiedName(element, attr.getLocalName(), schemaInfo.getNamespace()));
			}

		} else {
			attributesMap = null;
		}

		return attributesMap;
	}

	/**
	 * Fills a content model from an extension or restriction element. Its base attribute becomes
	 * the model's name, each attribute child becomes a facet, and a sequence child adds element
	 * declarations.
	 */
	private final void parseContentModelChild(SchemaDocument schemaInfo, ContentModel complexType, Element contentModel) throws WsdlException {
		Element child;
		final QualifiedName attributeQName = new QualifiedName(contentModel.getNamespaceURI(), ELEMENT_ATTRIBUTE);
		final QualifiedName sequence_QNAME = new QualifiedName(contentModel.getNamespaceURI(), ELEMENT_SEQUENCE);
		QualifiedName elementName;
		complexType.setName(XmlUtils.readQualifiedName(contentModel, ATTR_BASE, null));

		for (child = XmlUtils.getFirstChildOfType(contentModel, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);

			if (elementName.equals(attributeQName)) {
				parseAttributeElement(schemaInfo, complexType, child);
			} else if (elementName.equals(sequence_QNAME)) {
				// The cast requires the content model created by addSequence or addChoice to also
				// implement ElementContainer; otherwise a ClassCastException ends the parse.
				parseContainerElements(schemaInfo, (ElementContainer) complexType, child);
			}
		}
	}

	/**
	 * Adds one parsed declaration per element child, in document order; other particle kinds
	 * inside the group are not read.
	 */
	private final void parseContainerElements(SchemaDocument schemaInfo, ElementContainer anonSchema, Element contentModel) throws WsdlException {
		Element child;
		final QualifiedName element_QNAME = new QualifiedName(contentModel.getNamespaceURI(), ELEMENT_ELEMENT);

		for (child = XmlUtils.getFirstChildOfType(contentModel, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			QualifiedName elementName = XmlUtils.qualifiedNameOf(child);

			if (elementName.equals(element_QNAME)) {
				anonSchema.addElement(parseElement(schemaInfo, child));
			}

		}
	}

	/**
	 * Parses one operation of a binding. Input, output and fault children go through createNamed,
	 * and the SOAP operation child supplies soapAction and style. The result is then linked to the
	 * matching operation of the binding's port type, which may not have been parsed yet.
	 */
	private final void parseBindingOperation(WsBinding binding, Element element) throws WsdlException {
		Element child;
		QualifiedName elementName;
		String name;
		WsOperation anonSchema;
		WsNamedType input;
		WsElementRef output;
		LinkedList<WsHeader> headerList;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, element);
		anonSchema = binding.createOperation(name);

		child = XmlUtils.getFirstChildOfType(element, Element.class);
		headerList = null;
		output = null;
		input = null;
		for (; null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);

			if (INPUT_QNAME.equals(elementName)) {
				// Passes DebugLog the expectation that no input has been seen yet; a second input
				// still replaces the first. The output branch below follows the same pattern.
				DebugLog.logWithFlag(null == input, ERROR_MESSAGES[6]);

				input = createNamed(anonSchema, child, WsNamedType.class);

			} else if (OUTPUT_QNAME.equals(elementName)) {
				DebugLog.logWithFlag(null == output, ERROR_MESSAGES[7]);
				output = createNamed(anonSchema, child, WsElementRef.class);
			} else if (FAULT_QNAME.equals(elementName)) {
				if (null == headerList) {
					headerList = new LinkedList<WsHeader>();
				}
				// Fault children are collected into headerList as WsHeader objects; the list is
				// set on the operation only when it is not empty.
				headerList.add(createNamed(anonSchema, child, WsHeader.class));
			} else if (SOAP11_OPERATION_QNAME.equals(elementName) || SOAP12_OPERATION_QNAME.equals(elementName)) {
				anonSchema.setSoapAction(XmlUtils.getAttributeValue(ATTR_SOAP_ACTION, null, child));
				anonSchema.setStyle(XmlUtils.getAttributeValue(ATTR_STYLE, null, child));
			}
		}
		anonSchema.setInput(input);
		anonSchema.setOutput(output);

		if (null != headerList && headerList.size() > 0) {
			anonSchema.setHeaders(headerList);
		}
		WsPortTable operations = binding.getPortType();
		if (null != operations) {
			// The first lookup matches on the name plus the input and output objects as they
			// stand. If that fails, the lookup is repeated with an input or output whose name is
			// empty replaced by null.
			Operation operation = operations.findPort(name, input, output);
			if (null == operation) {
				// Une entrée ou une sortie sans nom peut correspondre à une opération déclarée sans elle.
				if (null != input && input.getName().equals("") && null != output && output.getName().equals("")) {
					operation = operations.findPort(name, null, null);
				} else if (null != input && input.getName().equals("")) {
					operation = operations.findPort(name, null, output);
				} else if (null != output && output.getName().equals("")) {
					operation = operations.findPort(name, input, null);
				}
			}

			// When the port type has no matching operation, one is created from the names of the
			// binding's input and output, and the port type is flagged as a placeholder.
			if (null == operation) {
				operation = operations.createPort(name);
				operation.setInput(input != null ? new Input(input.getName()) : null);
				operation.setOutput(output != null ? new Output(output.getName()) : null);
				operations.setPlaceholder(true);
			}
			
			anonSchema.setService(operation);
		}
	}

	/**
	 * Creates a named part on the message. The part's type attribute is used when present,
	 * otherwise its element attribute; a part with neither fails the whole parse with a
	 * WsdlException.
	 */
	private final void parseMessagePart(WsMessage message, Element element) throws WsdlException {
		WsPart part;
		QualifiedName name;

		part = message.createPart(XmlUtils.getAttributeValue(ATTR_NAME, null, element));
		name = XmlUtils.readQualifiedName(element, ATTR_TYPE, null);
		if (null == name) {
			name = XmlUtils.readQualifiedName(element, ELEMENT_ELEMENT, null);
			if (null == name) {
				throw new WsdlException(WDMSG.getMessage(ERROR_MESSAGES[5]));
			}
		}
		part.setXml(name);
	}

	/**
	 * Parses one portType operation, and the order of its input and output children decides the
	 * type. Input then output gives ONE_WAY, then REQUEST_RESPONSE. Output then input gives
	 * NOTIFICATION, then SOLICIT_RESPONSE. Input alone stays ONE_WAY, output alone stays
	 * NOTIFICATION, and no such child leaves NONE.
	 */
	private final void parseOperation(WsPortTable portTypes, Element operationNode) throws WsdlException {
		Element child;
		QualifiedName elementName;
		String name;
		Operation operation;
		Input wsInput;
		Output wsOutput;
		LinkedList<Fault> faultList;
		WsOperationType type;

		type = WsOperationType.NONE;
		child = XmlUtils.getFirstChildOfType(operationNode, Element.class);
		faultList = null;
		wsOutput = null;
		wsInput = null;
		for (; null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);

			if (INPUT_QNAME.equals(elementName)) {
				DebugLog.logWithFlag(null == wsInput, ERROR_MESSAGES[6]);

				wsInput = createNamedComponent(portTypes.getContainer(), child, Input.class);
				if (type == WsOperationType.NOTIFICATION) {
					type = WsOperationType.SOLICIT_RESPONSE;
				} else {
					type = WsOperationType.ONE_WAY;
				}
			} else if (OUTPUT_QNAME.equals(elementName)) {
				DebugLog.logWithFlag(null == wsOutput, ERROR_MESSAGES[7]);
				wsOutput = createNamedComponent(portTypes.getContainer(), child, Output.class);
				if (type == WsOperationType.ONE_WAY) {
					type = WsOperationType.REQUEST_RESPONSE;
				} else {
					type = WsOperationType.NOTIFICATION;
				}
			} else if (FAULT_QNAME.equals(elementName)) {
				if (null == faultList) {
					faultList = new LinkedList<Fault>();
				}
				faultList.add(createNamedComponent(portTypes.getContainer(), child, Fault.class));
			}
		}

		// An existing operation that matches, such as one a binding created earlier, is reused and
		// its placeholder flag is reset. An operation without a name attribute is created under
		// the empty name.
		name = XmlUtils.getAttributeValue(ATTR_NAME, null, operationNode);
		if (null != name) {
			operation = portTypes.findPort(name, wsInput, wsOutput);
			if (null == operation) {
				operation = portTypes.createPort(name);
			} else {
				operation.setPlaceholder(false);// Réinitilise le flag si l'opération existe déjà.
			}
		} else {
			operation = portTypes.createPort("");
		}

		operation.setType(type);
		// The soapAction here comes from ATTR_ACTION on the operation element, unlike bindings,
		// which read ATTR_SOAP_ACTION from the SOAP operation child.
		operation.setSoapAction(XmlUtils.getAttributeValue(ATTR_ACTION, null, operationNode));
		operation.setInput(wsInput);
		operation.setOutput(wsOutput);

		if (null != faultList && faultList.size() > 0) {
			operation.setFaults(faultList);
		}

	}

	/**
	 * Parses a service port. Its binding attribute is looked up across the Definitions, or added
	 * as a placeholder binding to the service's schema. The location attribute of an address child
	 * is stored on the port.
	 */
	private final void parseItem(WsItemList items, Element portNode) throws WsdlException {
		Part wsPort;
		QualifiedName name;
		Element child;
		wsPort = items.createItem(XmlUtils.getAttributeValue(ATTR_NAME, null, portNode));

		name = XmlUtils.readQualifiedName(portNode, ELEMENT_BINDING, null);
		if (null != name) {
			WsBinding binding = items.getDefinition().findBinding(name);
			if(null==binding) {
				binding = items.getContainer().addBinding(name);
				binding.setPlaceholder(true);
			}
			wsPort.setBinding(binding);
		}
		
		for (child = XmlUtils.getFirstChildOfType(portNode, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			// Matched on local name alone, so an address element in any namespace qualifies; when
			// there are several, the last one's location remains.
			if (child.getLocalName().equals(ELEMENT_ADDRESS)) {
				wsPort.setLocation(XmlUtils.getAttributeValue(ATTR_LOCATION, null, child));
			}
		}

	}

	/**
	 * Parses one schema element into a new SchemaDocument registered under definitionFile. The
	 * document is cached before its children are walked, so an import, include or redefine that
	 * leads back to the same location is skipped instead of recursing. Top-level complexType,
	 * simpleType and element children are created as non-internal declarations, and included
	 * schemas are parsed into a fresh registry of the same Definitions.
	 */
	private final void parseSchema(WsEndpointRegistry registry,Element root, String definitionFile) throws WsdlException {

		SchemaDocument schemaDocument;
		Element child;
		// Every schema name here takes the namespace of the schema root, so it matches whichever
		// accepted schema namespace that root uses.
		final QualifiedName IMPORT_QNAME = new QualifiedName(root.getNamespaceURI(), ELEMENT_IMPORT);
		final QualifiedName INCLUDE_QNAME = new QualifiedName(root.getNamespaceURI(), ELEMENT_INCLUDE);
		final QualifiedName REDEFINE_QNAME = new QualifiedName(root.getNamespaceURI(), ELEMENT_REDEFINE);
		final QualifiedName COMPLEX_ELEMENT_QNAME = new QualifiedName(root.getNamespaceURI(), ELEMENT_COMPLEX_TYPE);
		final QualifiedName SIMPLE_ELEMENT_QNAME = new QualifiedName(root.getNamespaceURI(), ELEMENT_SIMPLE_TYPE);
		final QualifiedName ELEMENT_QNAME = new QualifiedName(root.getNamespaceURI(), ELEMENT_ELEMENT);

		QualifiedName elementName;

		schemaDocument = registry.addEndpoint(definitionFile);
		schemaDocument.setNamespace(XmlUtils.getAttributeValue(ATTR_TARGET_NAMESPACE, null, root));
		schemaDocument.setDefaultNamespace(XmlUtils.getAttributeValue(ATTR_ELEMENT_FORM, null, root));
		schemaCache.put(definitionFile, schemaDocument);

		for (child = XmlUtils.getFirstChildOfType(root, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);
			if (elementName.equals(IMPORT_QNAME) || elementName.equals(INCLUDE_QNAME) || elementName.equals(REDEFINE_QNAME)) {
				String location = XmlUtils.getAttributeValue(ATTR_SCHEMA_LOCATION, null, child);
				if (null != location) {

					// Un emplacement sans séparateur est relatif au dossier du document courant.
					if (location.indexOf('/') < 0 && location.indexOf('\\') < 0) {
						location = FileUtils.splitPath(registry.getDefinition().getName(), 3) + location;
					}
					// Only a location not yet in the cache is loaded, and only a document whose
					// root is a schema element is parsed further; any other root is read and then
					// dropped.
					if (schemaCache.get(location) == null) {
						Document parsedDocument = parseDocument(location);
						if (isSchemaTypeNode(parsedDocument.getDocumentElement())) {
							parseSchema(registry.getDefinition().newSchema().newRoot(), parsedDocument.getDocumentElement(), location);
						}
	
					}
				}

			} else if (elementName.equals(COMPLEX_ELEMENT_QNAME)) { // Si complexType
				parseComplexType(schemaDocument, child, false);
			} else if (elementName.equals(SIMPLE_ELEMENT_QNAME)) { // Si simpleType
				parseSimpleElement(schemaDocument, child, false);
			} else if (elementName.equals(ELEMENT_QNAME)) { // Si element
				parseElement(schemaDocument, child);
			}
		}
	}

	/**
	 * Parses a definitions root into a new Schema of the shared Definitions, dispatching each
	 * top-level child by its WSDL QName; unknown children are ignored. A root that is not a WSDL
	 * definitions element fails with a WsdlException.
	 */
	private final void parseDefinitions(Definitions definitions, Element root) throws WsdlException {
		Element child;
		QualifiedName elementName = XmlUtils.qualifiedNameOf(root);
		Schema source;
		if (!DEFINITIONS_QNAME.equals(elementName)) {
			throw new WsdlException(WDMSG.getMessage(ERROR_MESSAGES[5]));
		}
		source = definitions.newSchema();
		source.setNamespace(XmlUtils.getAttributeValue(ATTR_TARGET_NAMESPACE, null, root));

		for (child = XmlUtils.getFirstChildOfType(root, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);
			if (TYPES_QNAME.equals(elementName)) {
				parseTypes(source, child);
			} else if (MESSAGE_QNAME.equals(elementName)) {
				parseMessages(source, child);
			} else if (PORT_TYPE_QNAME.equals(elementName)) {
				parsePortTypes(source, child);
			} else if (BINDING_QNAME.equals(elementName)) {
				parseBindings(source, child);
			} else if (SERVICE_QNAME.equals(elementName)) {
				parseServices(source, child);
			} else if (IMPORT_QNAME.equals(elementName)) {
				// Imports are parsed where they appear, so their declarations join the same
				// Definitions and later lookups can see them.
				parseImport(source, child);
			}
		}
	}

	/**
	 * All schema children of one types element share a single registry from newRoot and are
	 * registered under the WSDL document's own name.
	 */
	private final void parseTypes(Schema schema, Element root) throws WsdlException {
		Element child;
		WsEndpointRegistry registry = schema.newRoot();

		for (child = XmlUtils.getFirstChildOfType(root, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			if (isSchemaTypeNode(child)) {// Si schema
				parseSchema(registry, child, schema.getDefinition().getName());
			}
		}
	}

	private final boolean isSchemaTypeNode(Node childNode) {
		QualifiedName nodeQName = XmlUtils.qualifiedNameOf(childNode);

		return nodeQName.equals(SCHEMA_NODE_QNAME_A)
				|| nodeQName.equals(SCHEMA_NODE_QNAME_B)
				|| nodeQName.equals(SCHEMA_NODE_QNAME_C);
	}

	/**
	 * Registers a simple type under its name and records its type attribute as a QName, with the
	 * element's namespace as the fallback; no child content is read.
	 */
	private final SimpleElement parseSimpleElement(SchemaDocument schemaInfo, Element element, boolean bIsInternal) throws WsdlException {
		String name;
		SimpleElement anonSchema;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, element);
		anonSchema = schemaInfo.createType(name, bIsInternal);
		anonSchema.setValue(XmlUtils.readQualifiedName(element, ATTR_TYPE, element.getNamespaceURI()));

		return anonSchema;
	}

	/**
	 * Loads and parses a document from a location through XmlUtils. An XmlException becomes a
	 * WsdlException whose message is the localized ERROR_MESSAGES[3] text, then ERROR_MESSAGES[2],
	 * then the XML error text, and which keeps the exception's source.
	 */
	private final static Document parseDocument(String definitionsFile) throws WsdlException {

		try {
			return XmlUtils.parseDocumentFromLocation(XmlUtils.getDocumentBuilder(), definitionsFile);
		} catch (XmlException e) {
			throw new WsdlException(WDMSG.getMessage(ERROR_MESSAGES[3]) + ERROR_MESSAGES[2] + e.getMessage(), e.getSource());
		}

	}

	/**
	 * Each attribute declaration adds a new facet to the content model, holding all of that
	 * declaration's attributes as a QName map.
	 */
	private final void parseAttributeElement(SchemaDocument schemaInfo, ContentModel complexType, Element attributeElement) throws WsdlException {
		complexType.newFacet().setMap(parseAttributes(attributeElement, schemaInfo));
	}

	/**
	 * Follows a WSDL import that has a non-empty location. A definitions root is parsed into the
	 * current Definitions, a schema root into a fresh registry, and any other root is ignored.
	 * Without a Definitions, the import is logged and skipped.
	 */
	private final void parseImport(Schema schema, Element root) throws WsdlException {
		String location;

		location = XmlUtils.getAttributeValue(ATTR_LOCATION, null, root);
		if (null != location && !location.equals("")) {
			Element rootElment;
			QualifiedName qName;
			Definitions definitions = schema.getDefinition();
			DebugLog.logWithFlag(null != definitions, ERROR_MESSAGES[8]);
			if (null == definitions) {
				return;
			}

			qName = DEFINITIONS_QNAME;
			rootElment = parseDocument(location).getDocumentElement();
			if (qName.equals(XmlUtils.qualifiedNameOf(rootElment))) {
				parseDefinitions(definitions, rootElment);
			} else if (isSchemaTypeNode(rootElment)) {
				parseSchema(definitions.newSchema().newRoot(), rootElment, location);
			}
		}
	}

	/**
	 * Parses a message. A message already referenced elsewhere is found by name and its
	 * placeholder flag is cleared, so earlier references share the same object. Otherwise a new
	 * message is created, under the empty name when the name attribute is absent. Each part child
	 * is then added in order.
	 */
	private final void parseMessages(Schema schema, Element root) throws WsdlException {
		String name;
		QualifiedName elementName;
		Element child;
		WsMessage message;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, root);
		if (null != name) {
			message = schema.getDefinition().findMessageByName(name);
			if (null == message) {
				message = schema.createMessage(name);
			} else {
				message.setPlaceholder(false);
			}
		} else {
			message = schema.createMessage("");
		}

		for (child = XmlUtils.getFirstChildOfType(root, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);

			if (PART_QNAME.equals(elementName)) {
				parseMessagePart(message, child);
			}
		}
	}

	/**
	 * Uses the same find-or-create rule for a portType, then parses one operation per operation
	 * child.
	 */
	private final void parsePortTypes(Schema schema, Element root) throws WsdlException {
		String name;
		QualifiedName elementName;
		Element child;
		WsPortTable portTypes;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, root);
		if (null != name) {
			portTypes = schema.getDefinition().findPortType((Object) name);
			if (null == portTypes) {
				portTypes = schema.createPortType(name);
			} else {
				portTypes.setPlaceholder(false);
			}
		} else {
			portTypes = schema.createPortType("");
		}

		for (child = XmlUtils.getFirstChildOfType(root, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);

			if (OPERATION_QNAME.equals(elementName)) {
				parseOperation(portTypes, child);
			}
		}
	}

	/**
	 * Creates a service without looking for an existing one, then parses each port child into it.
	 */
	private final void parseServices(Schema schema, Element root) throws WsdlException {
		String name;
		QualifiedName elementName;
		Element child;
		WsItemList service;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, root);
		service = schema.createService(name);
		for (child = XmlUtils.getFirstChildOfType(root, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);

			if (PORT_QNAME.equals(elementName)) {
				parseItem(service, child);
			}
		}
	}

	/**
	 * Parses a binding with the same find-or-create rule and links its port type through the type
	 * attribute, creating a placeholder port type if none is known yet. It then reads the
	 * operations and the SOAP binding element.
	 */
	private final void parseBindings(Schema schema, Element root) throws WsdlException {

		QualifiedName elementName;
		String name;
		Element child;
		WsBinding binding;

		name = XmlUtils.getAttributeValue(ATTR_NAME, null, root);
		if (null != name) {
			binding = schema.getDefinition().findBinding((Object) name);
			if (null == binding) {
				binding = schema.createBinding(name);
			} else {
				binding.setPlaceholder(false);
			}
		} else {
			binding = schema.createBinding("");
		}
		elementName = XmlUtils.readQualifiedName(root, ATTR_TYPE, null);
		if (null != elementName) {
			WsPortTable type = schema.getDefinition().findPortType((Object) elementName);
			if (null == type) {
				type = schema.addPortType(elementName);
				type.setPlaceholder(true);
			}
			binding.setPortType(type);
		}

		for (child = XmlUtils.getFirstChildOfType(root, Element.class); null != child; child = XmlUtils.getNextSiblingOfType(child, Element.class)) {
			elementName = XmlUtils.qualifiedNameOf(child);

			if (OPERATION_QNAME.equals(elementName)) {
				parseBindingOperation(binding, child);
			} else if (SOAP12_BINDING_QNAME.equals(elementName) || SOAP11_BINDING_QNAME.equals(elementName)) {

				// The SOAP version comes from the binding element's namespace: NS_SOAP12, compared
				// ignoring case, gives VERSION_12, and the SOAP 1.1 namespace gives VERSION_11.
				binding.setVersion(elementName.getNamespaceUri().equalsIgnoreCase(NS_SOAP12) ? SoapVersion.VERSION_12 : SoapVersion.VERSION_11);

				binding.setBindingStyle(XmlUtils.getAttributeValue(ATTR_STYLE, null, child));

			}
		}

	}

	/**
	 * Analyse le document WSDL indiqué et retourne ses définitions.
	 * 
	 * @param definition
	 *            emplacement du document WSDL
	 * @return Definitions
	 */
	public final Definitions parse(String definition) throws WsdlException {

		// The platform version is checked before anything is read; an incompatible project reports
		// ERROR_MESSAGES[1] through WDErreurManager.
		if (WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()) == false) {
			WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(ERROR_MESSAGES[1]) });
		}

		Definitions definitions;
		Document document;

		definitions = new Definitions();
		// Clearing the static cache makes each call reload every imported schema, even one an
		// earlier call already parsed.
		schemaCache.clear();
		definitions.setName(definition);
		document = parseDocument(definition);

		parseDefinitions(definitions, document.getDocumentElement());

		// Runs only after the whole tree, imports included, has been built. Each queued complex
		// type is cleared once, and the list is emptied for the next call on this instance.
		if (pendingResettables != null) {
			for (Resettable res : pendingResettables) {
				res.clear();
			}
			pendingResettables.clear();
		}

		return definitions;
	}

	/**
	 * Per-instance queue of complex types filled by parseComplexType; it stays null until the
	 * first complex type is seen.
	 */
	private LinkedList<Resettable> pendingResettables = null;
}
