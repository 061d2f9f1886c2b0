/*
 * Reports a screen object that could not be found, carrying only a message.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Objet (champ, fenêtre, option de menu) introuvable à partir de son nom ou de sa position.
 */
@SuppressWarnings("serial")
public class ObjectResolutionException extends WDFrameworkException {

	public ObjectResolutionException(String message) {
		super(message);
	}
}
