package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Composant d'entrée d'une opération
 */
public class Input extends NamedComponent implements Named {
	/**
	 * Constructeur vide
	 */
	public Input() {
		this("");
	}

	/**
	 * Constructeur de la classe Input.
	 * 
	 * @param name
	 */
	public Input(String name) {
		super(name);
	}

}
