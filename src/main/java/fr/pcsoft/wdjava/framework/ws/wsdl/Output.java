package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Composant de sortie d'une opération
 */
public class Output extends NamedComponent implements Named2 {
	/**
	 * Constructeur vide.
	 *
	 */
	public Output() {
		this("");
	}

	/**
	 * Construit l'objet et renseigne son nom
	 * 
	 * @param name
	 */
	public Output(String name) {
		super(name);
	}

	
}
