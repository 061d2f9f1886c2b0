package fr.pcsoft.wdjava.framework.xml;

/**
 * Constantes de namespaces utilisées pour la gestion XML.
 */
public interface XmlNamespaces {

	/** Valeur vide. */
	public static final String	EMPTY_VALUE			= "";

	/** Racine des URI du W3C. */
	public static final String	W3_ROOT_URI			= "http://www.w3.org";

	public static final String EMPTY_NAMESPACE = EMPTY_VALUE;
	public static final String EMPTY_PREFIX = EMPTY_VALUE;

	/** namespace Xml Schema Standard W3C. */
	public static final String	XML_SCHEMA_URI		= W3_ROOT_URI + "/2001/XMLSchema";

	/** namespace Xml Schema Ancien standard W3C. */
	public static final String	XML_SCHEMA_1999_URI	= W3_ROOT_URI + "/1999/XMLSchema";

	/** namespace Xml Schema Ancien standard W3C. */
	public static final String	XML_SCHEMA_2000_10_URI	= W3_ROOT_URI + "/2000/10/XMLSchema";

}
