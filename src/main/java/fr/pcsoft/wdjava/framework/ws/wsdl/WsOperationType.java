package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Sorte d'une opération WSDL selon l'ordre de son entrée et de sa sortie.
 */
public enum WsOperationType
{
	NONE,
	ONE_WAY,
	REQUEST_RESPONSE,
	NOTIFICATION,
	SOLICIT_RESPONSE
}
