/*
 * XML error of the framework: a message, and optionally a context description, handed unchanged to
 * the parent exception.
 */
package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

public class XmlException extends WDFrameworkException {

	public XmlException( String p_messageErreur, String p_contexteDescription ) {
		super( p_messageErreur, p_contexteDescription );
	}

	public XmlException( String p_messageErreur ) {
		super( p_messageErreur );
	}
}
