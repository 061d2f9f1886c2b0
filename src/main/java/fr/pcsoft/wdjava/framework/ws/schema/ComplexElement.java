/*
 * Models an XML Schema element whose content is a structure of child elements, and turns it into
 * the WD-side node tree used for SOAP values. clear() fills the child list: it first runs
 * resolveArrayType(), then appends each group's elements from the ModelGroup made by
 * createSchema(). When an array item type is found, resolved becomes true and getWdType() returns
 * a ModelAdapter. Otherwise it builds a NodeList2 with one typed node per child.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import java.util.Iterator;
import java.util.LinkedList;

import fr.pcsoft.wdjava.framework.ws.soap.NodeList2;
import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.ws.wsdl.Resettable;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsdlParser;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

/**
 * Représente un élément complexe (structure d'éléments,
 * éventuellement nommés).<br>
 * Par exemple :
 * 
 * <pre>
 * &lt;xsd:element name="xxx" minOccurs="yyy" maxOccurs="zzz"&gt;
 *   &lt;xsd:complexType name="ComplexElement"&gt;
 *     &lt;xsd:sequence&gt;
 *       &lt;xsd:element name="x" type="xsdtype1" /&gt;
 *       &lt;xsd:element name="y" type="xsdtype2" /&gt;
 *     &lt;/xsd:sequence&gt;
 *   &lt;/xsd:complexType&gt;
 * &lt;/xsd:element&gt;
 * </pre>
 * 
 */
public class ComplexElement extends TypeDefinition implements ElementContainer, Resettable {

	/**
	 * Lookup strings decoded once at class load. keys[0] is the name prefix of array types,
	 * keys[1] and keys[3] are attribute names queried on facets and elements, and keys[2] is the
	 * dimension marker cut from array type names.
	 */
	private final static String[] keys = {
			// keys[0]
			decode(toChars("")),
			// keys[1]
			decode(toChars("")),
			// keys[2]
			decode(toChars("")),
			// keys[3]
			decode(toChars("")),
	};

	/**
	 * le schéma.<br>
	 */
	private ModelGroup schema2 = null;

	/**
	 * la liste des enfants de cet élément.
	 * 
	 */
	private LinkedList<Element2> children = null;

	/**
	 * booleen permettant de savoir si cet élément a été évalué.
	 * 
	 */
	private boolean resolved = false;

	/**
	 * Type de tableau éventuel
	 */
	TypeNode arrayType = null;

	/**
	 * Profondeur du tableau.
	 * 
	 */
	private int arrayDepth = 0;

	/**
	 * Constructeur.
	 * 
	 */
	ComplexElement(String namespace, SchemaDocument schema) {
		super(namespace, schema);
	}

	/**
	 * Linear search for the first child whose name equals elementName exactly. It returns -1 when
	 * the list is null, empty or has no match, which findElement turns into null.
	 */
	public final int indexOfChild(String elementName) {
		int ret = -1;

		if (children != null && children.size() > 0) {
			int j = 0;
			for (Element2 e : children) {
				if (e.getNameString().equals(elementName)) {
					ret = j;
					break;
				}
				j++;
			}
		}
		return ret;
	}

	public final Element2 findElement(String elementName) {
		int index = indexOfChild(elementName);
		return index >= 0 ? children.get(index) : null;
	}

	/**
	 * An out-of-range index or a missing list gives null instead of an exception.
	 */
	@Override
	public Element2 getElement(int indice) {
		Element2 ret = null;
		if (children != null && indice >= 0 && indice < children.size()) {
			ret = children.get(indice);
		}
		return ret;
	}

	/**
	 * Appends to the child list rather than emptying it. It takes each group's elements, followed
	 * by the children of any ComplexElement the definition finds under the group's name. A second
	 * call appends the same elements again, since addElement never checks for duplicates.
	 */
	@Override
	public void clear() {
		resolveArrayType();
		if (schema2 != null) {
			Iterator<ContentModel> it = schema2.getGroups();
			if (it != null) {
				while (it.hasNext()) {
					ContentModel group = it.next();
					Iterator<Element2> iterator = group.getElements();
					if (iterator != null) {
						while (iterator.hasNext()) {
							addElement(iterator.next());
						}
					}
					TypeNode typeDef = getSchema().getOwner().getDefinition().findType(group.getName());
					if (typeDef instanceof ComplexElement && ((ComplexElement) typeDef).children != null) {
						Iterator<Element2> iterator2 = ((ComplexElement) typeDef).children.iterator();
						if (iterator2 != null) {
							while (iterator2.hasNext()) {
								addElement(iterator2.next());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The list is created on first use, so children stays null until something is added; the null
	 * checks elsewhere cover that case.
	 */
	@Override
	public void addElement(Element2 element) {
		if (children == null) {
			children = new LinkedList<Element2>();
		}
		children.add(element);
	}

	/**
	 * Résout le type des éléments d'un tableau et sa profondeur.<br>
	 * 
	 */
	private final void resolveArrayType() {
		// Runs only for types whose local name starts with keys[0] and that have a model group.
		// resolved is written only inside this branch.
		if (qualifiedName.getLocalName().startsWith(keys[0]) && schema2 != null) {
			Iterator<ContentModel> it = schema2.getGroups();
			if (it != null) {
				do {
					if (!it.hasNext()) {
						break;
					}
					ContentModel g = it.next();
					QualifiedName qName = g.getName();
					if (WsdlParser.SOAP_QNAME_ENCODING_ARRAY.equals(qName)) {
						Iterator<ValueMap> itFacets = g.getFacets();
						if (itFacets != null) {
							while (itFacets.hasNext()) {
								ValueMap facet = itFacets.next();
								// A facet counts only if its keys[1] attribute names the
								// SOAP-encoding arrayType attribute; its arrayType value then
								// gives the item type's qualified name.
								QualifiedName aQName = facet.lookupName(keys[1]);
								if (WsdlParser.SOAP_QNAME_ENCODING_ARRAY_TYPE.equals(aQName)) {
									aQName = facet.lookup(WsdlParser.WSDL_QNAME_ARRAY_TYPE);
									if (aQName != null) {
										String ns = aQName.getNamespaceUri();
										String name = aQName.getLocalName();
										// Each keys[2] marker counts one dimension. With two
										// markers, the first cut removes from the second marker
										// and the next cut from the first, leaving the base name
										// and adding 2 to arrayDepth, which this method only
										// increments.
										int iDepth = name.lastIndexOf(keys[2]);
										while (iDepth != -1) {
											name = name.substring(0, iDepth);
											iDepth = name.lastIndexOf(keys[2]);
											arrayDepth++;
										}
										// Recherche de la définition de l'élément
										arrayType = getSchema().getOwner().getDefinition()
												.findType(new QualifiedName(ns, name));
									}
									// Stops at the first matching facet even when it holds no
									// arrayType value; the do-while then moves on to the next
									// group.
									break;
								}
							}
						} else {
							// recherche dans les éléments (structure)
							Iterator<Element2> elements = g.getElements();
							// Without facets, only the group's first element is consulted, and its
							// keys[3] attribute names the item type.
							if (elements != null && elements.hasNext()) {
								Element2 e = elements.next();
								QualifiedName aQName = e.lookupName(keys[3]);
								if (aQName != null) {
									arrayType = getSchema().getOwner().getDefinition().findType(
											new QualifiedName(aQName.getNamespaceUri(), aQName.getLocalName()));
								}
							}
						}
					}
				} while (arrayType == null);
			}
			resolved = arrayType != null;
		}
	}

	/**
	 * After release the item count is 0, so isWildcard() reports true until addElement() runs
	 * again.
	 */
	@Override
	public void release() {
		super.release();
		if (schema2 != null) {
			schema2.release();
			schema2 = null;
		}
		if (children != null) {
			children.clear();
			children = null;
		}
	}

	/**
	 * Skips children whose type node is null or a wildcard, so a child complex type with no
	 * children is left out. Each kept node is renamed to its child element's name. The namespace
	 * is set only when the schema document uses a default namespace.
	 */
	@Override
	public XmlNode getWdType() {
		XmlNode ret = null;
		SchemaDocument doc = getSchema();
		if (!resolved) {
			NodeList2 nl = new NodeList2(getItemCount());
			if (doc.isDefaultNamespace()) {
				nl.setNamespace(doc.getNamespace());
			}
			if (children != null && children.size() > 0) {
				TypeNode childType;
				for (Element2 child : children) {
					childType = child.getTypeNode();
					if (childType != null && !childType.isWildcard()) {
						XmlNode wdchild = childType.getWdType();
						wdchild.setName(child.getNameString());
						nl.addChild(wdchild);
					}
				}
			}
			ret = nl;
		} else {
			ModelAdapter adapter = new ModelAdapter(this);
			if (doc.isDefaultNamespace()) {
				adapter.setNamespace(doc.getNamespace());
			}
			ret = adapter;
		}
		return ret;
	}

	@Override
	public boolean isWildcard() {
		return getItemCount() == 0;
	}

	@Override
	public int getItemCount() {
		return children != null ? children.size() : 0;
	}

	public final ModelGroup createSchema() {
		schema2 = new ModelGroup();
		return schema2;
	}

	public final boolean isResolved() {
		return resolved;
	}

	public final ModelGroup getSchema2() {
		return schema2;
	}

	/**
	 * méthode privée de décodage (interne).<br>
	 */
	private final static String decode(char[] dataIn) {
		// XORs each character in place with one of five constants chosen by its position modulo 5,
		// then interns the result.
		int n = dataIn.length;
		for (int i = 0; n > i; ++i) {
			int i5 = (int) dataIn[i];
			int i6;
			switch (i % 5) {
				case 0:
					i6 = 113;
					break;
				case 1:
					i6 = 115;
					break;
				case 2:
					i6 = 18;
					break;
				case 3:
					i6 = 105;
					break;
				default:
					i6 = 62;
					break;
			}
			dataIn[i] = (char) (i5 ^ i6);
		}
		return new String(dataIn).intern();
	}

	/**
	 * méthode privée de décodage (interne).<br>
	 */
	private final static char[] toChars(String s) {
		char[] data = s.toCharArray();
		if (data.length == 1) {
			data[0] ^= 62;
		}
		return data;
	}

}
