package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

public class WSException extends WDFrameworkException
{
	/**
	 * Construit l'exception avec un message
	 * 
	 * @param _message le msg de l'exception
	 */
	public WSException(String _message)
	{
		super(_message);
	}

	/**
	 * Construit l'exception avec un code d'erreur et un message
	 * 
	 * @param _codeErreur le code de l'erreur
	 * @param _message le msg en relation
	 */
	public WSException(String _codeErreur, String _message)
	{
		super(_codeErreur, _message);
	}
}
