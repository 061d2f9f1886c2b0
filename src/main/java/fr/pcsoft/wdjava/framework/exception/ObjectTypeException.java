/*
 * Reports an object that was found but has the wrong type, and uses the object's text as the
 * message.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Objet résolu mais n'ayant pas le type attendu (ObjectResolver.getTypedObject).
 */
@SuppressWarnings("serial")
public class ObjectTypeException extends WDFrameworkException {

	/**
	 * @param objet l'objet dont le type ne convient pas.
	 */
	public ObjectTypeException(WDObjet objet) {
		// String.valueOf turns a null object into the message "null" instead of throwing.
		super(String.valueOf(objet));
	}
}
