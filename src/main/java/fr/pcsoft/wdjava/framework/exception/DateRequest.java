package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Objet résolu mais n'ayant pas le type attendu (ObjectResolver.getTypedObject).
 */
@SuppressWarnings("serial")
public class DateRequest extends WDFrameworkException {

	/**
	 * @param objet l'objet dont le type ne convient pas.
	 */
	public DateRequest(WDObjet objet) {
		super(String.valueOf(objet));
	}
}
