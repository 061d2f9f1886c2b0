package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.ws.schema.SchemaComponent;
import fr.pcsoft.wdjava.framework.ws.schema.SimpleType;
import fr.pcsoft.wdjava.framework.ws.schema.TypeNode;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.LinkedList;

public class Definitions {
	private String name;
	private LinkedList<Schema> schemas;

	public Definitions() {
		name = "";
		schemas = new LinkedList<>();
	}

	public Definitions(String name) {
		this();
		this.name = name;
	}

	private final void addSchema(Schema schema) {
		schemas.add(schema);
	}

	/**
	 * Permet de retrouver le type de la valeur correspondant au nom
	 * spécifié
	 * 
	 * @param qName
	 * @return
	 */
	public final TypeNode findType(QualifiedName qName) {

		TypeNode xVal = null;
		if (SimpleType.isStringName(qName)) {
			xVal = SimpleType.forName(qName.getLocalName());
		} else {
			for (Schema schema : schemas) {
				xVal = schema.getRoot().findType(qName);
				if (null != xVal) {
					break;
				}
			}
		}
		return xVal;
	}

	public final SchemaComponent findValue(Object qName) {
		SchemaComponent xVal = null;
		for (Schema schema : schemas) {
			if ((xVal = schema.getRoot().resolveOperation(qName)) != null) {
				break;
			}
		}
		return xVal;
	}

	/**
	 * Permet de retrouver un élément à partir de sont nom. Le nom de
	 * l'espace de nom cible est utilisé par défaut
	 * 
	 * @param name
	 * @return
	 */
	final WsMessage findMessageByName(String name) {
		WsMessage xVal = null;
		for (Schema schema : schemas) {
			if ((xVal = schema.findMessage(new QualifiedName(schema.getNamespace(), name))) != null) {
				break;
			}
		}
		return xVal;
	}

	final Schema newSchema() {
		Schema xNewSchema = new Schema();
		xNewSchema.setDefinitions(this);
		addSchema(xNewSchema);
		return xNewSchema;
	}

	

	final WsMessage findMessage(QualifiedName qName) {
		WsMessage xVal = null;
		for (Schema schema : schemas) {
			if ((xVal = schema.findMessage(qName)) != null) {
				break;
			}
		}
		return xVal;
	}

	
	/**
	 * Permet de retrouver un portType à partir de son nom.
	 * 
	 * @param xPortType
	 * @return
	 */
	final WsPortTable findPortType(Object xPortType) {
		WsPortTable xVal = null;
		for (Schema schema : schemas) {
			if ((xVal = schema.findPortTypeByQName(xPortType instanceof QualifiedName ? (QualifiedName) xPortType
					: new QualifiedName(schema.getNamespace(), xPortType.toString()))) != null) {
				break;
			}
		}
		return xVal;
	}

	/**
	 * Permet de retrouver une définition de message à partir de son nom.
	 *
	 * On utilise le nom de l'espace de nom par défaut.
	 * 
	 * @param xBinding
	 * @return
	 */
	final WsBinding findBinding(Object xBinding) {
		WsBinding xVal = null;
			for (Schema schema : schemas) {
				if ((xVal = schema.findBinding(xBinding instanceof QualifiedName ? (QualifiedName) xBinding
						: new QualifiedName(schema.getNamespace(), xBinding.toString()))) != null) {
					break;
				}
			}
		return xVal;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final WsItemList findService(String name) {
		WsItemList xVal = null;
		for (Schema schema : schemas) {
			if ((xVal = schema.findService(new QualifiedName(schema.getNamespace(), name))) != null) {
				break;
			}
		}
		return xVal;
	}

	/**
	 * Permet de détruire les objets qui ont été créés
	 */
	public void clear() {
		name = null;

		if (null != schemas) {
			for (Schema schema : schemas) {
				schema.reset();
			}
			schemas.clear();
			schemas = null;
		}

	}

	@Override
	public String toString() {
		return name;
	}
}
