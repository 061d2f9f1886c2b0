/*
 * Reports a WL function error with a message and an optional detail. Its code is always 0.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'une fonction WL (fichiers, ressources...), signalée à l'appelant
 * comme erreur non fatale avec un code.
 */
@SuppressWarnings("serial")
public class WDCodeException extends WDFrameworkException {

	public WDCodeException(String message) {
		super(message);
	}

	public WDCodeException(String message, String detail) {
		super(message, detail);
	}

	/**
	 * @return le code de l'erreur : ces exceptions n'en portent pas, donc 0.
	 */
	public int getCode() {
		// Every instance returns 0, because no code is ever stored.
		return 0;
	}
}
