package fr.pcsoft.wdjava.framework.ws;

/**
 * Erreur d'échange d'un document SOAP avec le serveur (connexion, lecture ou écriture).
 */
@SuppressWarnings("serial")
public class WSDocumentException extends WSException
{
	public WSDocumentException(String message)
	{
		super(message);
	}
}
