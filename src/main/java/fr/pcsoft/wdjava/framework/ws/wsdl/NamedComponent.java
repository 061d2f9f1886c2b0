package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Composant de base d'une opération ( Input,Output et Fault )
 */
public abstract class NamedComponent implements  WsNode {
	private String name = null;
	private WsMessage element = null;

	public NamedComponent(String name) {
		setName(name);
	}

	@Override
	public void reset() {
		name = null;
		element = null;
	}

	/**
	 *
	 * @param element
	 *            Element
	 */
	final void setElement(WsMessage element) {
		this.element = element;
	}

	

	/**
	 * Permet de renseigner le nom du composant. Si le name renseigné vaut
	 * null, alors il est automatiquement renseigné à du blanc.
	 * 
	 * @param name
	 */
	final void setName(String name) {
		this.name = name != null ? name : "";
	}

	

	@Override
	public Definitions getDefinition() {
		return this.element != null ? element.getDefinition() : null;
	}

	
	public final String getName() {
		return name;
	}

	/**
	 * Permet de renvoyer l'élément associé au composant. Généralement, il s'agit
	 * d'un type complexe, mais il peut également être un type simple.
	 * 
	 * @return Element.
	 */
	
	public WsMessage getElement() {
		return element;
	}

}
