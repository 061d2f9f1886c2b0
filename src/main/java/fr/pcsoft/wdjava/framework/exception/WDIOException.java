/*
 * Framework IOException subtype that adds no fields or behaviour of its own.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.IOException;

public class WDIOException extends IOException {

	public WDIOException() {
		super();
	}

	public WDIOException(String message) {
	}

	public WDIOException(String message, Throwable cause) {
	}

}
