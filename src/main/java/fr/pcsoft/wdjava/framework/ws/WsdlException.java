package fr.pcsoft.wdjava.framework.ws;

/**
 * Erreur de lecture d'une description WSDL (document illisible ou mal formé).
 */
@SuppressWarnings("serial")
public class WsdlException extends WSException
{
	public WsdlException(String message)
	{
		super(message);
	}

	/**
	 * @param message description de l'erreur.
	 * @param source détail de l'erreur (message de l'erreur d'origine).
	 */
	public WsdlException(String message, String source)
	{
		super(message, source);
	}
}
