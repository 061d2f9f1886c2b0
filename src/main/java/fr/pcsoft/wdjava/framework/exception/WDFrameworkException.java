/*
 * Base checked exception that keeps a message, passed to Exception, and a separate source string
 * that getSource returns.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Exception Java du framework : un message et, éventuellement, la source de l'erreur
 * (en général le message de l'exception d'origine).
 */
@SuppressWarnings("serial")
public class WDFrameworkException extends Exception {

	/**
	 * The source starts empty, so an exception built with only a message returns "" rather than
	 * null. The two-argument constructor stores whatever source it receives.
	 */
	private String source = "";

	/**
	 * @param message description de l'erreur.
	 */
	public WDFrameworkException(String message) {
		super(message);
	}

	/**
	 * @param message description de l'erreur.
	 * @param source détail ou cause de l'erreur.
	 */
	public WDFrameworkException(String message, String source) {
		super(message);
		this.source = source;
	}

	/**
	 * @return la source (détail) de l'erreur, "" si aucune.
	 */
	public String getSource() {
		return source;
	}
}
