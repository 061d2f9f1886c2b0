package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Composant faute possibles d'une opération de service
 */
public class Fault extends NamedComponent {
	/**
	 *
	 * Constructeur vide.
	 */
	public Fault() {
		this("");
	}

	/**
	 * Constructeur de la classe Fault
	 * 
	 * @param name
	 */
	public Fault(String name) {
		super(name);
	}
}
