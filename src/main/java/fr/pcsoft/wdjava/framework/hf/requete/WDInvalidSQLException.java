/*
 * Failure raised when a described query cannot be turned into SQL. It carries only a message and
 * is declared by every getCodeSQL and generator method.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

/**
 * La description d'une requête ne peut pas être traduite en SQL.
 */
@SuppressWarnings("serial")
public class WDInvalidSQLException extends WDFrameworkException {

	public WDInvalidSQLException(String message) {
		super(message);
	}
}
