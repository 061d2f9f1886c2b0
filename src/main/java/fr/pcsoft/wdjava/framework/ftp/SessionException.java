/*
 * Non-fatal error raised when an FTP function fails on a session; it passes its message to
 * WDErreurException.
 */
package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.exception.WDErreurException;

/**
 * Echec d'une fonction FTP sur une session, signalé à l'appelant comme erreur non fatale.
 */
@SuppressWarnings( "serial" )
public class SessionException extends WDErreurException
{
	public SessionException( final String message )
	{
		super( message );
	}
}
