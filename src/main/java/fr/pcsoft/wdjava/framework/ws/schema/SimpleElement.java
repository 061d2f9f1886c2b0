package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.ws.soap.SoapValue;
import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

/**
 * Classe définissant un élément simple.<br>
 * Il s'agit d'un élément terminal.<br>
 * Par exemple :
 * 
 * <pre>
 * &lt;xsd:element name="xxx" type="YYYY" /&gt;
 * </pre>
 * 
 */
public class SimpleElement extends TypeDefinition {
	
	/**
	 * la valeur de la référence sur la définition du type.
	 * 
	 */
	private QualifiedName value = null;

	/**
	 * Constructeur.
	 * 
	 */
	SimpleElement(String namespace,SchemaDocument schema) {
		super(namespace,schema);
	}

	@Override
	public Element2 getElement(int indice) {
		return null;
	}

	/**
	 * retourne la valeur de la référence sur la définition du type.<br>
	 * @return QualifiedName
	 */
	public final QualifiedName getValue() {
		return value;
	}

	/**
	 * définit la valeur de la référence sur la définition du type.<br>
	 * @param value :	la valeur de la référence sur la définition du type.
	 */
	public final void setValue(QualifiedName value) {
		this.value = value;
	}

	@Override
	public void release() {
		super.release();
		value = null;
	}

	@Override
	public boolean isSimple() {
		return true;
	}

	@Override
	public XmlNode getWdType() {
		return SoapValue.create(XsdSimpleTypeKind.STRING);
	}

	@Override
	public boolean isWildcard() {
		return false;
	}

	@Override
	public int getItemCount() {
		return 0;
	}

}
