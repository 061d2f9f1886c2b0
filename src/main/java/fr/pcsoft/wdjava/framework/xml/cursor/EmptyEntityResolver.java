package fr.pcsoft.wdjava.framework.xml.cursor;

import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolveur d'entités distantes :<br>
 * Se contente de ne pas résoudre une entitée distante.
 */
final class EmptyEntityResolver implements EntityResolver {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
		// Une source vide : l'entité n'est pas chargée.
		return new InputSource(new StringReader(""));
	}
}
