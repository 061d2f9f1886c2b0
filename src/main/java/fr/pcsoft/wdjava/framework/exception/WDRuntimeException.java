/*
 * Runtime WL error type whose only constructor passes the message straight to WDException.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur WL levée pendant l'exécution (non vérifiée), signalée par WDErreurManager.reportException.
 */
@SuppressWarnings("serial")
public class WDRuntimeException extends WDException {

	public WDRuntimeException(String message) {
		super(message);
	}
}
