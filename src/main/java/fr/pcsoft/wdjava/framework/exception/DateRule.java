package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur de désérialisation XML d'un tableau.
 */
@SuppressWarnings("serial")
public class DateRule extends WDFrameworkException {

	public DateRule(String message) {
		super(message);
	}
}
