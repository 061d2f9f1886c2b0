package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Interface spécifiant qu'un objet possède un nom.
 */
public interface Named2 {
	String getName();
}
