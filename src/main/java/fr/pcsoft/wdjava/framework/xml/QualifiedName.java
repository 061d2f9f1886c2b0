/*
 * Immutable pair of namespace URI and local name, with an optional prefix. The constructors turn a
 * null part into an empty string, so equals and hashCode never meet null. Equality ignores case
 * and ignores the prefix.
 */
package fr.pcsoft.wdjava.framework.xml;

public class QualifiedName {
	private static final String		DEFAULT_NAMESPACE	= "";
	private static final boolean	STRICT_FLAG			= false;
	private static final String		DEFAULT_PREFIX		= "";

	private final String			namespaceUri;
	private final String			localName;
	private final String			prefix;

	public QualifiedName( String p_localName ) {
		this( DEFAULT_NAMESPACE, p_localName, DEFAULT_PREFIX );
	}

	public QualifiedName( String p_namespaceUri, String p_localName ) {
		this( p_namespaceUri, p_localName, DEFAULT_PREFIX );
	}

	public QualifiedName( String p_namespaceUri, String p_localName, String p_prefix ) {
		namespaceUri = p_namespaceUri == null ? DEFAULT_NAMESPACE : p_namespaceUri;
		localName = p_localName == null ? "" : p_localName;
		prefix = p_prefix == null ? DEFAULT_PREFIX : p_prefix;
	}

	public final String getNamespaceUri(
	) {
		return namespaceUri;
	}

	public final String getLocalName(
	) {
		return localName;
	}

	public final String getPrefix(
	) {
		return prefix;
	}

	@Override
	public boolean equals( Object p_param ) {
		boolean retValue = false;
		if( p_param instanceof QualifiedName ) {
			retValue = equals( (QualifiedName)p_param );
		}
		return retValue;
	}

	/**
	 * The prefix is left out, so "a:item" and "b:item" under the same URI are equal, and so are
	 * "Item" and "ITEM".
	 */
	private boolean equals( QualifiedName p_other ) {
		return ( namespaceUri.equalsIgnoreCase( p_other.namespaceUri ) && localName.equalsIgnoreCase( p_other.localName ) );
	}

	@Override
	public int hashCode(
	) {
		// Lowercasing both parts keeps this in line with the case-insensitive equals: "Item" and
		// "ITEM" get the same hash.
		return namespaceUri.toLowerCase().hashCode() ^ localName.toLowerCase().hashCode();
	}

}
