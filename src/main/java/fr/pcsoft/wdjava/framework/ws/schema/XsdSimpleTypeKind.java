package fr.pcsoft.wdjava.framework.ws.schema;

/**
 * Sortes de types simples XSD gérées par le framework de webservice ; chacune donne la classe de valeur SOAP
 * (voir {@link fr.pcsoft.wdjava.framework.ws.soap.SoapValue#create(XsdSimpleTypeKind)}).
 */
public enum XsdSimpleTypeKind
{
	STRING("string"),
	INTEGER("int", "integer", "short", "byte", "unsignedShort", "unsignedByte", "nonNegativeInteger", "positiveInteger",
			"nonPositiveInteger", "negativeInteger"),
	LONG("long", "unsignedInt", "unsignedLong"),
	DECIMAL("decimal"),
	DOUBLE("double", "float"),
	BOOLEAN("boolean"),
	DATE_TIME("dateTime"),
	DATE("date"),
	TIME("time"),
	DURATION("duration"),
	BASE_64("base64Binary"),
	BASE_64_2("hexBinary");

	/** Noms XSD de la sorte ; le premier est son nom usuel. */
	private final String[] xsdNames;

	private XsdSimpleTypeKind(String... xsdNames)
	{
		this.xsdNames = xsdNames;
	}

	/**
	 * Sorte du type simple XSD de nom local <code>name</code> ; STRING pour un nom inconnu.
	 */
	public static XsdSimpleTypeKind getTypeFromString(String name)
	{
		for (XsdSimpleTypeKind kind : values()) {
			for (String xsdName : kind.xsdNames) {
				if (xsdName.equals(name)) {
					return kind;
				}
			}
		}
		return STRING;
	}

	/** Nom local XSD de la sorte. */
	@Override
	public String toString()
	{
		return xsdNames[0];
	}
}
