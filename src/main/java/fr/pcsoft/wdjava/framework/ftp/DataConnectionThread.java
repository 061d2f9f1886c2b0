/*
 * Opens a plain TCP socket on a thread of its own, so the caller can stop waiting once its timeout
 * has passed. The socket comes back through a shared one-slot array instead of a return value, and
 * the caller reads an empty slot as a failed connection.
 */
package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.io.IOException;
import java.net.Socket;

/**
 * Ouvre une socket vers le serveur FTP dans un thread à part, pour que le client puisse abandonner l'attente au bout
 * de son délai d'expiration. La socket ouverte est rangée dans la première case du tableau résultat, qui reste
 * {@code null} en cas d'échec.
 */
class DataConnectionThread extends Thread
{
	private final Socket[] result;
	private final String   host;
	private final int      port;

	/**
	 * @param client le client FTP qui demande la connexion (le thread porte le nom de son hôte).
	 * @param result tableau d'au moins une case recevant la socket connectée.
	 * @param host hôte à joindre.
	 * @param port port à joindre.
	 */
	DataConnectionThread( final FtpClient client, final Socket[] result, final String host, final int port )
	{
		// The thread is named after the client's host, but the socket connects to the host
		// argument.
		super( client.getHost() + ":" + port );
		this.result = result;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run()
	{
		try
		{
			// The slot is written only when the connection succeeds; on IOException it keeps its
			// null and the error is only logged.
			result[0] = new Socket( host, port );
		}
		catch( final IOException e )
		{
			DebugLog.logException( host + ":" + port, e );
		}
	}
}
