/*
 * Reports a path that could not be determined, carrying only a message.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Chemin (répertoire de l'application, des bibliothèques...) impossible à déterminer.
 */
@SuppressWarnings("serial")
public class WDPathException extends WDFrameworkException {

	public WDPathException(String message) {
		super(message);
	}
}
