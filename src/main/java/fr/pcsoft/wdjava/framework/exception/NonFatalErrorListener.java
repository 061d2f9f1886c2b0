/*
 * Callback contract that pairs an error-code getter with a handler for WDErreurNonFatale objects.
 */
package fr.pcsoft.wdjava.framework.exception;

public interface NonFatalErrorListener {
	public void handleError(WDErreurNonFatale pErreur);
	
	public int getErrorCode();

}
