/*
 * Checked FTP protocol error whose message carries the server's reply text.
 */
package fr.pcsoft.wdjava.framework.ftp;

/**
 * Erreur de protocole FTP : réponse absente ou code de réponse non attendu. Le message est le texte de la réponse
 * du serveur.
 */
@SuppressWarnings( "serial" )
public class FtpException extends Exception
{
	public FtpException( final String message )
	{
		super( message );
	}
}
