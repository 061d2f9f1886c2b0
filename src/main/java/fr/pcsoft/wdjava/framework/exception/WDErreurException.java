/*
 * Reports a WL function error with a message and an optional detail. Its error code is always 0.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'une fonction WL (HTTP, Wi-Fi...), signalée à l'appelant
 * comme erreur non fatale avec un code.
 */
@SuppressWarnings("serial")
public class WDErreurException extends WDFrameworkException {

	public WDErreurException(String message) {
		super(message);
	}

	public WDErreurException(String message, String detail) {
		super(message, detail);
	}

	/**
	 * @return le code de l'erreur : ces exceptions n'en portent pas, donc 0.
	 */
	public int getErrorCode() {
		// Every instance returns 0, because no code is ever stored.
		return 0;
	}
}
