package fr.pcsoft.wdjava.framework.xml;

import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implémentation d'un EntityResolver qui va retourner une chaîne vide afin de ne jamais effectuer d'appel réseau.
 */
final class EmptyEntityResolver implements EntityResolver {
	@Override
	public InputSource resolveEntity(String arg0, String arg1) throws SAXException, IOException {
		return new InputSource(new StringReader(""));
	}

}
