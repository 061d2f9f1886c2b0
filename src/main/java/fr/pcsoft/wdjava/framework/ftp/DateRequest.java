/*
 * Keeps a static table of FTP client sessions addressed by integer ids and runs every FTP
 * operation through it. openSession connects an FtpClient and stores it in a growable array; the
 * returned index is the id that all other public methods pass to getSession, which returns the
 * client or throws. Each operation calls one or a few FtpClient methods and records the outcome in
 * a local status byte. A timeout, an I/O error, an FtpException or a negative result becomes a
 * SessionException whose text is built by buildErrorMessage. Lookups by path also store the entry
 * as a shared current entry, which the getCurrent* and describeCurrent methods read back;
 * disconnect frees the id.
 */
package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ProcedureReference;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class DateRequest
{

	/**
	 * Message templates and fragments, filled once at class load by passing each literal through
	 * toCharBuffer and then decodeString. Methods pick entries by position (indexes 0 to 22 are
	 * all used), so reordering or removing an element changes which text every error reports.
	 */
	private final static String[]                         strings = {
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ), decodeString( toCharBuffer( "" ) ),
			                                                          decodeString( toCharBuffer( "" ) ),
	};
	/**
	 * Resultat d'une operation : echec, succes, delai depasse.
	 */
	private static final byte                             STATE_IDLE          = 0x00;
	/**
	 * The three values form a per-call status: STATE_IDLE means not yet succeeded or failed on I/O
	 * or protocol, STATE_ACTIVE means success, and STATE_CLOSED is set only on
	 * SocketTimeoutException. buildErrorMessage then adds the connection-problem text instead of
	 * the server reply.
	 */
	private static final byte                             STATE_ACTIVE        = 0x01;
	private static final byte                             STATE_CLOSED        = 0x02;

	/**
	 * La liste des sessions ouvertes.
	 */
	private static FtpClient[]                            sessions            = null;
	/**
	 * Index of the last slot handed out; -1 before any registration. registerSession increments it
	 * before use, so the first id is 0. It never decreases, so an id freed by closeSession is
	 * never handed out again.
	 */
	private static int                                    sessionCount             = -1;
	/**
	 * L'entree ou le repertoire courant
	 */
	private static FtpEntry                               current             = null;

	/**
	 * Runs once when the class is loaded, registering a SessionListener with the WDProjet
	 * singleton before any session can exist.
	 */
	static
	{
		final WDProjet projet = WDProjet.getInstance();
		projet.ajouterEcouteurProjet( new SessionListener() );

	}

	/**
	 * Liste les entrees d'un repertoire du serveur.
	 * 
	 * @param sessionId
	 *            l'identifiant de la sessionId ouverte
	 * @param target
	 *            le repertoire a lister
	 * @param listingCallback 
	 * 				la procedure qui renvoie pour chaque entree une chaine, si nulle cela renvoie les entrees par defaut
	 * @param filterMode
	 *            la maniere de filtrer le listing
	 * @return le nombre d'entrees listees.
	 * @throws SessionException
	 */
	public final static int sendData( final int sessionId, final String target, final ProcedureReference listingCallback, final int filterMode, final WDObjet result ) throws SessionException
	{
		// Returned unchanged (0) only if no exception is thrown; any failure path below throws
		// instead of returning a count.
		int entryCount = 0;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			boolean success = false;
			WDCallback procedure = null;
			byte completionStatus = STATE_IDLE;
			try
			{
				// The callback is resolved by its string form. A null reference or an empty name
				// leaves procedure null, and listEntries is then called without a per-entry
				// procedure.
				String proc = listingCallback != null ? listingCallback.toString() : null;

				if( proc != null )
				{
					if( !proc.equals( "" ) )
					{
						procedure = WDCallback.chercherProcedure( proc, -1 );
					}
				}
				// The count is the length of the array returned by listEntries. The result object
				// is handed to the client, which fills it during the listing.
				entryCount = client.listEntries( target, filterMode, procedure, result ).length;
				success = true;

			}
			catch( final SocketTimeoutException e2 )
			{ //!timeout
				// A timeout is the only case flagged STATE_CLOSED. IOException and FtpException
				// leave STATE_IDLE, so their error message carries the server's last response text
				// instead.
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!ioException
				//Do Nothing ... 
			}
			// success is set only after listEntries returns, so any caught exception reaches this
			// branch.
			if( !success )
			{
				// The template at index 8 receives the listed path; getResponseText gives the last
				// server reply, used as the detail.
				String message = WDMSG.formatMessageAlt( strings[8], target );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
		}
		return entryCount;
	}

	/**
	 * Enregistre une session et renvoie son identifiant.
	 * 
	 * @return l'identifiant de la sessionId.
	 */
	private static synchronized int registerSession( final FtpClient session )
	{
		// Storage is created lazily with 10 slots on the first registration. synchronized keeps
		// this growth consistent with getSession and closeSession, which read the same array.
		if( sessions == null )
		{
			sessions = new FtpClient[10];
		}
		sessionCount++;
		// Grows by 10 when the next index falls outside the array. Example: with 10 slots filled,
		// sessionCount becomes 10, a 20-slot array is allocated, the 10 clients are copied, and
		// the new one goes to slot 10.
		if( sessionCount >= sessions.length )
		{
			final FtpClient[] tmp = new FtpClient[sessions.length + 10];
			System.arraycopy( sessions, 0, tmp, 0, sessions.length );
			sessions = tmp;
		}
		sessions[sessionCount] = session;
		return sessionCount;
	}

	/**
	 * Connexion au serveur FTP.
	 * 
	 * @param server
	 *            l'adresse du serveur FTP.
	 * @param user
	 *            le login utilisateur
	 * @param password
	 *            les mot de passe utilisateur
	 * @param port
	 *            le numero de port
	 * @return l'identifiant de la sessionId FTP ouverte.
	 * @throws SessionException
	 */
	@SuppressWarnings( "resource" )
	public static int openSession( final String server, final String user, final String password, final int port, final boolean executionProtected, final int timeout )
			throws SessionException
	{
		boolean success = false;
		// The client exists before connect is called so that, on failure, its last response text
		// can still be read for the message.
		final FtpClient session = new FtpClient( executionProtected, timeout );
		byte completionStatus = STATE_IDLE;
		try
		{
			// A false return from connect counts as a failure just as an exception does, because
			// success stays false.
			success = session.connect( server, user, password, port );
		}
		catch( final SocketTimeoutException e )
		{ //!timeout
			completionStatus = STATE_CLOSED;
		}
		catch( final IOException e )
		{ //!ioException
			//Do Nothing ... 
		}
		catch( final FtpException e )
		{ //!noConnection
			//Do Nothing ... 
		}
		if( !success )
		{
			// Failure text names server, port and user; the template at index 7 takes three
			// arguments.
			String message = WDMSG.formatMessage3( strings[7], server, String.valueOf( port ), user );
			final String detail = session.getResponseText();
			message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
			throw new SessionException( message );
		}
		// Only a connected client is stored, so failed attempts never consume an id.
		return registerSession( session );
	}

	/**
	 * @return le nom de l'entree courante.
	 */
	public final static String getCurrentName()
	{
		// Reads the entry stored by the last lookup on any session; before any lookup the result
		// is an empty string.
		final FtpEntry entry = getCurrent();
		return entry == null ? "" : entry.getName();
	}

	/**
	 * @param sessionId
	 * @return le type de systeme du serveur.
	 * @throws SessionException 
	 */
	public final static String getSessionText( final int sessionId ) throws SessionException
	{
		String message = "";
		final FtpClient client = getSession( sessionId );
		if( client == null )
		{
			message = "";
		}
		else
		{
			byte completionStatus = STATE_IDLE;
			try
			{
				// completionStatus becomes STATE_ACTIVE only if getSystemType returns without an
				// exception; the reply is the return value.
				message = client.getSystemType();
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!ioException
				//Do Nothing ... 
			}
			if( completionStatus != STATE_ACTIVE )
			{
				// Any failure replaces the system-type text with the template at index 15 plus the
				// detail or timeout suffix, and throws.
				message = WDMSG.getFormattedMessage3( strings[15] );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
		}
		return message;
	}

	/**
	 * @param sessionId
	 * @param target
	 * @param property
	 * @return
	 * @throws SessionException 
	 */
	public final static String getEntryValue( final int sessionId, String target, final int property ) throws SessionException
	{
		// Only property 0 is supported. Any other value is reported through
		// WDErreurManager.throwMessage with the template at index 2.
		if( property != 0 )
		{
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( strings[2], String.valueOf( property ) ) );
		}

		int completionStatus = STATE_IDLE;
		String message = "";
		final FtpClient client = getSession( sessionId );
		if( client == null )
		{
			message = "";
		}
		else
		{
			try
			{
				// getFileInfo may return null; a found entry becomes the shared current entry
				// before its value is read.
				final FtpEntry entry = client.getFileInfo( target );
				if( entry != null )
				{
					setCurrent( entry );
					message = entry.getValue();
					completionStatus = STATE_ACTIVE;
				}
				// The status is set to success even when no entry was found. Failure is then
				// detected by the empty message below: a null entry leaves message "" and raises
				// the not-found error without the timeout suffix.
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!compare Exception 
				//Do Nothing ... 
			}

			// Any empty result, whether from a missing entry, an exception or an entry whose value
			// is itself empty, ends in a SessionException.
			if( message.equals( "" ) )
			{
				message = WDMSG.formatMessageAlt( strings[8], target );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
		}
		return message;
	}

	/**
	 * @param message
	 * @param detail
	 * @param connexionProblem
	 */
	private static String buildErrorMessage( String message, final String detail, final boolean connexionProblem )
	{
		// On a timeout the server reply is ignored, and the separator at index 19 plus the fixed
		// text at index 21 are appended.
		if( connexionProblem )
		{
			message += strings[19] + WDMSG.getFormattedMessage3( strings[21] );
		}
		else
		{
			// Otherwise the server reply is appended through the template at index 20, but only
			// when it is non-null and non-empty; in that case message comes back unchanged.
			if( detail != null && !detail.equals( "" ) )
			{
				message += strings[19] + WDMSG.formatMessageAlt( strings[20], detail );
			}
		}
		return message;
	}

	/**
	 * @param entry
	 */
	static final synchronized void setCurrent( final FtpEntry entry )
	{
		// A single slot shared by all sessions: the most recent lookup on any session wins.
		// synchronized pairs it with getCurrent.
		current = entry;
	}

	public final static boolean processEntry( final int sessionId, final String target ) throws SessionException
	{
		byte completionStatus = STATE_IDLE;
		boolean success = false;
		final FtpClient session = getSession( sessionId );
		if( session != null )
		{
			try
			{
				// Sends removeDirectory for target; success is recorded only if it returns without
				// an exception.
				session.removeDirectory( target );
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!ioException 
				//Do Nothing ... 
			}
			if( completionStatus != STATE_ACTIVE )
			{
				// The error text uses the template at index 6 with the target path.
				String message = WDMSG.formatMessageAlt( strings[6], target );
				final String detail = session.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			// Reaching this line implies STATE_ACTIVE, because every other status threw above.
			success = completionStatus == STATE_ACTIVE;
		}
		return success;

	}

	/**
	 * @param sessionId
	 * @param target
	 * @param result
	 * @return
	 * @throws SessionException 
	 */
	public final static boolean readEntryInto( final int sessionId, String target, final WDObjet result ) throws SessionException
	{
		boolean success = false;
		final FtpClient client = getSession( sessionId );
		byte completionStatus = STATE_IDLE;
		if( client != null )
		{
			String parameters = null;
			try
			{
				// Splits a raw command line at its first space. "CMD a b" gives target "CMD" and
				// parameters "a b". With a trailing space ("CMD ") target becomes "CMD" and
				// parameters stays null.
				int start = target.indexOf( " " ); //$NON-NLS-1$
				if( start != -1 )
				{
					if( start + 1 < target.length() )
					{
						parameters = target.substring( start + 1, target.length() );
					}
					target = target.substring( 0, start );
				}
				int resultCode = -1;
				// resultCode is always -1 here and is passed as the first argument of sendCommand.
				client.sendCommand( resultCode, target, parameters );
				// Only response codes 1 to 3 inclusive count as success; any other code leaves
				// STATE_IDLE and throws below.
				if( client.getResponseCode() >= 1 && client.getResponseCode() <= 3 )
				{
					completionStatus = STATE_ACTIVE;
				}
			}
			catch( final SocketTimeoutException e1 )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!ioException
				//Do Nothing ... 
			}
			if( completionStatus != STATE_ACTIVE )
			{
				String message = WDMSG.getFormattedMessage3( strings[3] );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			// The caller receives the full reply text of the command in result.
			result.setValeur( client.getResponseText() );
			success = completionStatus == STATE_ACTIVE;
		}
		return success;
	}

	/**
	 * @param sessionId
	 * @param commandBuffer
	 * @param responseBufferIn
	 * @param responseBufferOut
	 * @param transferType
	 * @throws SessionException 
	 */
	public final static boolean transferData( final int sessionId, final String commandBuffer, final WDObjet responseBufferIn, final WDObjet responseBufferOut,
			final int transferType, final byte[] data ) throws SessionException
	{
		boolean success = false;
		byte completionStatus = STATE_IDLE;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			try
			{
				String cmd = commandBuffer;
				// Same first-space split as readEntryInto, except that a trailing space yields an
				// empty args string instead of null. Example: "STOR a.txt" gives cmd "STOR" and
				// args "a.txt".
				int i = cmd.indexOf( " " ); //$NON-NLS-1$
				String args = null;
				if( i != -1 )
				{
					args = cmd.substring( i + 1, cmd.length() );
					cmd = cmd.substring( 0, i );
				}
				// The transfer mode must be set before openDataSocket, so the data connection is
				// opened with the requested type.
				client.setTransferMode( transferType );
				Socket socket = null;
				OutputStream output = null;
				BufferedInputStream input = null;
				try
				{
					socket = client.openDataSocket( -1, cmd, args );
					// A response code outside 1 to 3 means the data command was refused. No bytes
					// are exchanged, but the finally block still closes the socket and reads a
					// reply.
					if( client.getResponseCode() < 1 || client.getResponseCode() > 3 )
					{
						completionStatus = STATE_IDLE;
					}
					else if( data != null )
					{
						// Upload branch: data takes priority over responseBufferOut when both are
						// given. All bytes are written and then flushed by the close in the
						// finally block.
						output = new BufferedOutputStream( socket.getOutputStream() );
						output.write( data, 0, data.length );
						completionStatus = STATE_ACTIVE;
					}
					else if( responseBufferOut != null )
					{
						// Download branch: reads the data socket until end of stream, in 4096-byte
						// chunks, into an in-memory buffer.
						input = new BufferedInputStream( socket.getInputStream() );
						final ByteArrayOutputStream baos = new ByteArrayOutputStream( 4096 );
						output = baos;
						final byte[] buff = new byte[4096];
						int length = -1;
						while( ( length = input.read( buff ) ) != -1 )
						{
							baos.write( buff, 0, length );
						}
						// Only a WDChaine receives the raw bytes; any other output object is set
						// to an empty string, yet the call still counts as success.
						if( responseBufferOut.isChaine() )
						{
							( (WDChaine) responseBufferOut ).setValeur( baos.toByteArray() );
						}
						else
						{
							responseBufferOut.setValeur( "" );
						}
						completionStatus = STATE_ACTIVE;
					}
					else
					{
						// With neither data nor an output buffer, opening the data socket with an
						// accepted response is enough for success.
						completionStatus = STATE_ACTIVE;
					}
				}
				finally
				{
					// Closes output before the socket so buffered upload bytes are flushed first;
					// each close error is ignored so the others still run. The end-of-transfer
					// reply is then read even after a failure, and an exception from that read
					// reaches the outer catches.
					try
					{
						if( output != null )
						{
							output.close();
						}
					}
					catch( final IOException e )
					{ //!ioException
						//Do Nothing ... 
					}
					try
					{
						if( input != null )
						{
							input.close();
						}
					}
					catch( final IOException e )
					{ //!ioException
						//Do Nothing ... 
					}
					try
					{
						if( socket != null )
						{
							socket.close();
						}
					}
					catch( final IOException e )
					{ //!ioException
						//Do Nothing ... 
					}
					// Lecture de la reponse de fin de transfert
					client.readReply( -1 );
				}
			}
			catch( final SocketTimeoutException e1 )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e1 )
			{ //!ioException
				// The status is reset explicitly because the transfer may already have set
				// STATE_ACTIVE before a later step, such as the final reply, failed.
				completionStatus = STATE_IDLE;
			}
			catch( final FtpException e2 )
			{ //!ioException
				completionStatus = STATE_IDLE;
			}
			if( completionStatus != STATE_ACTIVE )
			{
				String message = WDMSG.getFormattedMessage3( strings[3] );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			// responseBufferIn receives the text of the end-of-transfer reply read in the finally
			// block, not the reply to the data command.
			responseBufferIn.setValeur( client.getResponseText() );
			success = completionStatus == STATE_ACTIVE;
		}
		return success;
	}

	/**
	 * Renomme une entite.
	 * 
	 * @param sessionId
	 *            l'identifiant de la sessionId.
	 * @param oldPath
	 *            le chemin de l'entite a renommer
	 * @param newPath
	 *            le nouveau chemin ou renommer l'entite
	 * @throws SessionException
	 */
	public final static boolean renameEntry( final int sessionId, final String oldPath, final String newPath ) throws SessionException
	{
		boolean success = false;
		byte completionStatus = STATE_IDLE;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			try
			{
				// Success means renameFile returned without an exception.
				client.renameFile( oldPath, newPath );
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!ioException
				//Do Nothing ... 
			}
			if( completionStatus != STATE_ACTIVE )
			{
				// The template at index 0 takes both the old and the new path.
				String message = WDMSG.formatMessage2( strings[0], oldPath, newPath );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			success = completionStatus == STATE_ACTIVE;
		}
		return success;
	}

	/**
	 * @param sessionId
	 * @param source
	 * @param target
	 * @param callback
	 * @param offset
	 * @return
	 * @throws SessionException 
	 */
	public final static boolean uploadFile( final int sessionId, final String source, String target, final ProcedureReference callback, final int offset ) throws SessionException
	{
		boolean success = false;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			byte completionStatus = STATE_IDLE;
			try
			{
				// The local source is checked before any network call. A missing or unreadable
				// path throws a SessionException built from index 8 directly from inside the try.
				final File file = FileUtils.toFile( source );
				if( !file.exists() || !file.canRead() )
				{
					throw new SessionException( WDMSG.formatMessageAlt( strings[8], source ) );
				}
				int resultIndicator;
				String procedureName = null;
				// As in sendData, a null or empty callback name leaves procedure null, and the
				// transfer then runs without a callback.
				if( callback != null )
				{
					procedureName = callback.toString();
				}
				WDCallback procedure = null;
				if( procedureName != null )
				{
					if( procedureName.length() > 0 )
					{
						procedure = WDCallback.chercherProcedure( procedureName, -1 );
					}
				}
				if( file.isDirectory() )
				{
					long totalSize = 0L;
					// The local tree size is computed only when the callback accepts at least one
					// parameter. If the computation fails it is logged and the total stays 0.
					if( procedure != null && procedure.getNbParametre() >= 1 )
					{
						try
						{
							totalSize = FileUtils.getDirectorySize( file.getPath(), true, false );
						}
						catch( final WDCodeException e )
						{
							DebugLog.logException( strings[11] + "", e );
						}
					}
					// The resume offset and total size are given to the client before any upload
					// starts.
					client.setResumeOffset( offset, totalSize );
					// The remote directory is the normalized target followed by the local
					// directory name.
					String targetDirectory = client.normalizePath( target ) + "" + file.getName();
					try
					{
						// Any failure to create the remote directory is ignored, and the
						// directory's children are uploaded anyway.
						client.createDirectory( targetDirectory );
					}
					catch( final Exception e )
					{
						//DO NOTHING
					}
					resultIndicator = client.uploadFiles( file.listFiles(), targetDirectory, procedure );
				}
				else
				{
					// For a single file the total is the local file length.
					client.setResumeOffset( offset, file.length() );
					// When the remote target exists and is a directory, the local file name is
					// appended to it. If the lookup fails or finds a file, target is used
					// unchanged as the remote file path.
					if( !target.equals( "" ) ) //$NON-NLS-1$
					{
						FtpEntry entry = null;
						try
						{
							if( !target.equals( "" ) )
							{
								entry = client.getFileInfo( target );
							}
						}
						catch( final Exception e )
						{
							//Do Nothing ...
						}
						if( entry != null )
						{
							if( entry.isDirectory() )
							{
								target = FileUtils.addTrailingSeparator( target ) + file.getName();
							}
						}
					}
					else
					{
						// With an empty target the remote path is just the local file name.
						target = target + file.getName();
					}
					resultIndicator = client.uploadFile( file, target, procedure );
				}
				// Indicator 1 raises the error at index 10; every other value is treated as
				// success.
				switch( resultIndicator )
				{
					case 1 :
						throw new SessionException( WDMSG.getFormattedMessage3( strings[10] ) );
					default :
						break;
				}
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{
			}
			catch( final FtpException e )
			{
			}
			if( completionStatus != STATE_ACTIVE )
			{
				String message = WDMSG.formatMessageAlt( strings[12], source );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			success = completionStatus == STATE_ACTIVE;
		}
		return success;
	}

	/**
	 * Renvoie la session FTP active enregistree sous l'identifiant donne.
	 * 
	 * @return la session connectee.
	 * @throws SessionException si aucune session active ne correspond
	 */
	private final static synchronized FtpClient getSession( final int sessionId ) throws SessionException
	{
		// Rejects negative ids, ids past the array, freed slots and clients that report themselves
		// disconnected. All of these throw with the template at index 5 instead of returning null.
		if( sessions != null && sessionId >= 0 && sessionId < sessions.length )
		{
			final FtpClient session = sessions[sessionId];
			if( session != null && session.isConnected() )
			{
				return session;
			}
		}
		throw new SessionException( WDMSG.getFormattedMessage3( strings[5] ) );
	}

	/**
	 * synchronized so that a reader sees the entry written last by setCurrent on any thread.
	 */
	private final static synchronized FtpEntry getCurrent()
	{
		return current;
	}

	/**
	 * Builds a description from the current entry's file and directory flags; the result is empty
	 * when no entry has been looked up.
	 */
	public final static String describeCurrent()
	{
		String str = "";
		final FtpEntry entry = getCurrent();
		if( entry == null )
		{
			str = "";
		}
		else
		{
			str = "";
			if( entry.isFile() )
			{
				str += "";
			}
			if( entry.isDirectory() )
			{
				str += "";
			}
		}
		return str;
	}

	/**
	 * @param sessionId
	 * @param target
	 * @param property
	 * @return
	 * @throws SessionException 
	 */
	public final static String getEntryData( final int sessionId, final String target, final int property ) throws SessionException
	{
		// Same flow as getEntryValue, but the returned text comes from getData.
		if( property != 0 )
		{
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( strings[2], String.valueOf( property ) ) );
		}

		int completionStatus = STATE_IDLE;
		String message = "";
		final FtpClient client = getSession( sessionId );
		if( client == null )
		{
			message = "";
		}
		else
		{
			try
			{
				final FtpEntry entry = client.getFileInfo( target );
				if( entry != null )
				{
					setCurrent( entry );
					message = entry.getData();
					completionStatus = STATE_ACTIVE;
				}
				// As in getEntryValue, an entry that is not found still ends as success here; the
				// empty-message check below turns it into an error.
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!compare Exception 
				//Do Nothing ... 
			}

			if( message.equals( "" ) )
			{
				message = WDMSG.formatMessageAlt( strings[8], target );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
		}
		return message;
	}

	/**
	 * @param sessionId
	 * @param target
	 * @return
	 * @throws SessionException
	 */
	public final static boolean deleteEntry( final int sessionId, final String target ) throws SessionException
	{
		byte completionStatus = STATE_IDLE;
		boolean success = false;
		final FtpClient session = getSession( sessionId );
		if( session != null )
		{
			try
			{
				// Sends createDirectory for target; only an exception counts as failure.
				session.createDirectory( target );
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{
			}
			catch( final FtpException e )
			{
			}
			if( completionStatus != STATE_ACTIVE )
			{
				// The error text uses the template at index 22.
				String message = WDMSG.formatMessageAlt( strings[22], target );
				final String detail = session.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			success = true;
		}
		return success;
	}

	/**
	 * Transfere un fichier du serveur FTP vers le repertoire local.
	 * 
	 * @param sessionId
	 *            l'identifiant de la sessionId FTP.
	 * @param target 
	 * 			  la cible 
	 * @param source
	 *            le repertoire local d'enregistrement du fichier
	 * @param callback
	 *            la procedure de rappel
	 * @return true si le fichier a ete download avec succes, false sinon.
	 * @throws SessionException
	 */
	public final static boolean downloadFile( final int sessionId, final String target, final String source, final ProcedureReference callback, final int offset ) throws SessionException
	{
		boolean success = false;
		FtpEntry entry = null;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			byte completionStatus = STATE_IDLE;
			try
			{
				try
				{
					// Any lookup failure, including a timeout, is swallowed here. A null entry
					// then raises the not-found error with the timeout flag forced to false.
					entry = client.getFileInfo( target );
				}
				catch( final Exception e )
				{
					//Do Nothing ...
				}
				if( entry == null )
				{
					String message = WDMSG.formatMessageAlt( strings[8], target );
					final String detail = client.getResponseText();
					message = buildErrorMessage( message, detail, false );
					throw new SessionException( message );
				}
				int resultIndicator;
				String procedureName = null;
				if( callback != null )
				{
					procedureName = callback.toString();
				}
				WDCallback procedure = null;
				if( procedureName != null )
				{
					if( procedureName.length() > 0 )
					{
						procedure = WDCallback.chercherProcedure( procedureName, -1 );
					}
				}
				if( entry.isDirectory() )
				{
					long totalSize = 0L;
					// As in uploadFile, the remote total size is computed only when the callback
					// takes at least one parameter.
					if( procedure != null && procedure.getNbParametre() >= 1 )
					{
						totalSize = client.computeSize( entry );
					}
					client.setResumeOffset( offset, totalSize );
					// The local destination is source, followed by a separator and the remote
					// directory name; it is created before the download.
					final String localDirectory = FileUtils.addTrailingSeparator( source ) + entry.getName();
					FileUtils.createDirectory( localDirectory );
					// Lists the remote directory with filter mode 3 and no callback or result
					// object, then hands the entries to downloadEntries.
					final FtpEntry[] entries = client.listEntries( entry.getPath(), 3, null, null );
					resultIndicator = client.downloadEntries( entries, localDirectory, procedure );
				}
				else
				{
					// For a single file the resume total is the remote entry size, and the file is
					// written into the source directory.
					client.setResumeOffset( offset, entry.getSize() );
					resultIndicator = client.downloadFile( entry, source, procedure );
				}
				// Indicator 1 raises the error at index 10 and indicator 2 the one at index 18
				// with the local path; any other value counts as success.
				switch( resultIndicator )
				{
					case 1 :
						throw new SessionException( WDMSG.getFormattedMessage3( strings[10] ) );
					case 2 :
						throw new SessionException( WDMSG.formatMessageAlt( strings[18], source ) );
					default :
						break;
				}
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final WDCodeException e )
			{
			}
			catch( final IOException e )
			{
			}
			catch( final FtpException e )
			{
			}
			if( completionStatus != STATE_ACTIVE )
			{
				String message = WDMSG.formatMessageAlt( strings[12], target );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			success = completionStatus == STATE_ACTIVE;
		}
		return success;
	}

	/**
	 * @param sessionId
	 *            l'identifiant de la sessionId.
	 * @param target
	 *            le chemin
	 * @return true si la commande a reussi, false sinon.
	 * @throws SessionException
	 */
	public final static boolean createDirectory( final int sessionId, final String target ) throws SessionException
	{
		boolean success = false;
		byte completionStatus = STATE_IDLE;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			try
			{
				// An empty target sends nothing and stays STATE_IDLE, so it is reported as a
				// failure.
				if( !target.equals( "" ) ) //$NON-NLS-1$
				{
					// The non-empty target is sent through sendSiteCommand.
					client.sendSiteCommand( target );
					completionStatus = STATE_ACTIVE;
				}
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{
			}
			catch( final FtpException e )
			{
			}
			if( completionStatus != STATE_ACTIVE )
			{
				String message = WDMSG.formatMessageAlt( strings[17], target );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			success = completionStatus == STATE_ACTIVE;
		}
		return success;
	}

	/**
	 * @param sessionId
	 * @param target
	 * @return la taille de l'entree.
	 * @throws SessionException 
	 */
	public final static long getEntrySize( final int sessionId, final String target ) throws SessionException
	{

		int completionStatus = STATE_IDLE;
		// -1 is the sentinel for no result. It stays -1 after any exception and is set to -1
		// explicitly when the entry is missing.
		long message = -1;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			try
			{
				final FtpEntry entry = client.getFileInfo( target );
				if( entry != null )
				{
					setCurrent( entry );
					message = entry.getSize();
					completionStatus = STATE_ACTIVE;
				}
				else
				{
					message = -1;
				}
				// Success is marked even when the entry is missing; the sentinel test below
				// decides whether to throw.
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!compare Exception 
				//Do Nothing ... 
			}

			// Throws whenever the size is -1, including the case where the entry itself reports
			// -1.
			if( message == -1 )
			{
				String strmsg = WDMSG.formatMessageAlt( strings[8], target );
				final String detail = client.getResponseText();
				strmsg = buildErrorMessage( strmsg, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( strmsg );
			}
		}
		return message;
	}

	/**
	 * Ferme les connexions de toutes les sessions enregistrees.
	 */
	static void closeAll() 
	{
		// Walks every array slot, not only those up to sessionCount, and skips freed ones. Each
		// failure is logged on its own so one bad session does not stop the rest. Slots are not
		// cleared here.
		if( sessions != null )
		{
			for( int sessionId = 0; sessionId < sessions.length; sessionId++ )
			{
				final FtpClient session = sessions[sessionId];
				if( session != null )
				{
					try
					{
						session.closeConnections();
					}
					catch( final Exception e )
					{
						DebugLog.logException( strings[14], e );
					}
				}
			}
		}
	}

	/**
	 * Referme la sessionId FTP et libere les ressources associees.
	 * 
	 * @param sessionId
	 *            l'identifiant de la sessionId a fermer.
	 */
	private static final synchronized void closeSession( final int sessionId )
	{
		// Out-of-range ids and already freed slots are ignored without error.
		if( sessions != null && sessionId >= 0 && sessionId < sessions.length )
		{
			final FtpClient session = sessions[sessionId];
			if( session != null )
			{
				// The client is reset before its slot is cleared; the id is not reused by
				// registerSession.
				session.reset();
				sessions[sessionId] = null;
			}
		}
	}

	/**
	 * @return la taille de l'entree courante.
	 */
	public final static long getCurrentSize()
	{
		// Returns 0 when no entry has been looked up yet.
		final FtpEntry entry = getCurrent();
		return entry == null
				? 0L
				: entry.getSize();
	}

	/**
	 * Deconnexion du serveur.
	 * 
	 * @param sessionId
	 *            l'identifiant de la sessionId.
	 * @return true si la deconnexion s'est deroulee avec succes, false
	 *         sinon.
	 * @throws SessionException
	 */
	public final static boolean disconnect( final int sessionId ) throws SessionException
	{
		boolean success = false;
		byte completionStatus = STATE_IDLE;
		final FtpClient client = getSession( sessionId );

		if( client != null )
		{
			try
			{
				// A false return from closeConnections counts as failure, just as an exception
				// does; the error text names the host.
				if( client.closeConnections() )
				{
					completionStatus = STATE_ACTIVE;
				}
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{
			}
			catch( final FtpException e )
			{
			}
			if( completionStatus != STATE_ACTIVE )
			{
				String message = WDMSG.formatMessageAlt( strings[13], client.getHost() );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			// The slot is freed only after a successful close, so after a failure the id stays
			// valid for a retry.
			closeSession( sessionId );
			success = true;
		}
		return success;
	}

	/**
	 * @param sessionId
	 * @param target
	 * @return true si la commande a reussi, false sinon.
	 * @throws SessionException
	 */
	public final static boolean changeDirectory( final int sessionId, final String target ) throws SessionException
	{
		boolean success = false;
		byte completionStatus = STATE_IDLE;
		final FtpClient client = getSession( sessionId );
		if( client != null )
		{
			try
			{
				// Success means changeDirectory returned without an exception; the error text uses
				// the template at index 16.
				client.changeDirectory( target );
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{ //!ioException
				//Do Nothing ... 
			}
			catch( final FtpException e )
			{ //!ioException
				//Do Nothing ... 
			}
			if( completionStatus != STATE_ACTIVE )
			{
				String message = WDMSG.formatMessageAlt( strings[16], target );
				final String detail = client.getResponseText();
				message = buildErrorMessage( message, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
			success = completionStatus == STATE_ACTIVE;
		}
		return success;
	}

	/**
	 * @param property
	 * @return
	 */
	public final static String getCurrentValue( final int property )
	{
		// Property 0 only, checked as in getEntryValue. With no current entry the text at index 1
		// is returned.
		if( property != 0 )
		{
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( strings[2], String.valueOf( property ) ) );
		}
		final FtpEntry entry = getCurrent();
		return entry == null
				? strings[1]
				: entry.getValue();
	}

	/**
	 * @param property
	 * @return
	 */
	public final static String getCurrentLabel( final int property )
	{
		// Same check. With no current entry the text at index 4 is returned; otherwise the result
		// comes from getData.
		if( property != 0 )
		{
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( strings[2], String.valueOf( property ) ) );
		}
		final FtpEntry entry = getCurrent();
		return entry == null
				? strings[4]
				: entry.getData();
	}

	/**
	 * @param sessionId
	 * @param target
	 * @return
	 * @throws SessionException 
	 */
	public final static String getFileText( final int sessionId, final String target ) throws SessionException
	{

		int completionStatus = STATE_IDLE;
		String message = "";
		final FtpClient client = getSession( sessionId );
		if( client == null )
		{
			message = "";
		}
		else
		{
			try
			{
				// A found entry becomes the current entry and its file and directory flags build
				// the result. A missing entry returns the text at index 9 without throwing.
				final FtpEntry entry = client.getFileInfo( target );
				if( entry != null )
				{
					setCurrent( entry );
					message = "";
					if( entry.isFile() )
					{
						message += "";
					}
					if( entry.isDirectory() )
					{
						message += "";
					}
				}
				else
				{
					message = strings[9];
				}
				completionStatus = STATE_ACTIVE;
			}
			catch( final SocketTimeoutException e )
			{ //!timeout
				completionStatus = STATE_CLOSED;
			}
			catch( final IOException e )
			{
			}
			catch( final FtpException e )
			{
			}
			// Reached only after an exception. The not-found message from index 8 plus the detail
			// or timeout suffix replaces the result and is thrown.
			if( completionStatus != STATE_ACTIVE )
			{
				message = strings[9];
				final String strmsg = WDMSG.formatMessageAlt( strings[8], target );
				final String detail = client.getResponseText();
				message = buildErrorMessage( strmsg, detail, completionStatus == STATE_CLOSED );
				throw new SessionException( message );
			}
		}
		return message;
	}
	
	
	private static char[] toCharBuffer( final String strParam )
	{
		// Only a one-character input receives an extra XOR with 'q'. Longer inputs pass through
		// unchanged; the array is then handed to decodeString.
		final char[] tab = strParam.toCharArray();
		if( tab.length == 1 )
		{
			tab[0] ^= 'q';
		}
		return tab;
	}

	/**
	 * Dechiffre une chaine par XOR avec une cle cyclique de cinq caracteres.
	 */
	private static String decodeString( final char[] car )
	{
		// Each character is XORed in place with one of five fixed key characters chosen by its
		// position modulo 5. For example, index 7 uses the third key because 7 % 5 = 2. The result
		// is interned.
		char key = 0;
		char ch = 0;
		final int nb = car.length;
		for( int i = 0; nb > i; i++ )
		{
			switch( i % 5 )
			{
				case 0 :
					key = '}';
					break;
				case 1 :
					key = '\177';
					break;
				case 2 :
					key = '/';
					break;
				case 3 :
					key = '!';
					break;
				default :
					key = 'q';
			}
			ch = car[i];
			ch ^= key;
			car[i] = ch;
		}
		return new String( car ).intern();
	}
}
