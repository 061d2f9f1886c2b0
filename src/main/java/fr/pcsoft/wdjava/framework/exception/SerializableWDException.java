/*
 * Built only through WDException's message-only constructor, adding just the Serializable marker.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SerializableWDException extends WDException implements Serializable {

	public SerializableWDException(String pString) {
		super(pString);
	}

}
