/*
 * Framework exception subtype that carries only a message, handed straight to
 * WDFrameworkException.
 */
package fr.pcsoft.wdjava.framework.error;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

public class WDFrameworkError extends WDFrameworkException {
	public WDFrameworkError(String s)
	{
		super(s);
	}
}
