/*
 * Error type for a failed XML deserialization of an array; it only forwards its message to
 * WDFrameworkException.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur de désérialisation XML d'un tableau.
 */
@SuppressWarnings("serial")
public class XmlDeserializationException extends WDFrameworkException {

	public XmlDeserializationException(String message) {
		super(message);
	}
}
