package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

/**
 * Classe de connection socket de base
 */
public abstract class BaseConnection
{
	/**
	 * La taille du buffer de lecture
	 */
	private static final int bufferSize = 4096;

	/**
	 * Mode de trame (0 à 3)
	 */
	protected int mode = 1;

	/**
	 * Délimiteur de trame
	 */
	protected String terminator = strings[0];

	protected InputStream inputStream = null;

	protected OutputStream outputStream = null;

	private static final String[] strings = {
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars(""))
	};

	/**
	 * Lit les données depuis le {@link InputStream} associé au socket jusqu'à
	 * ce que la terminaison soit atteinte
	 * 
	 * @param naitSiHorsLigne
	 *            si true, un nouveau flux bufferisé est utilisé et des données
	 *            reçues après la terminaison déclenchent une erreur
	 * @return les données lues, sans la terminaison
	 * @throws IOException
	 */
	private byte[] readUntilTerminator(boolean naitSiHorsLigne) throws IOException
	{	
		byte[] readedBytes = null;

		ByteArrayOutputStream outputStream = null;

		try
		{
			final InputStream inputStream = this.getInputStream();
			if (inputStream == null)
			{
				throw new SocketException(WDMSG.getMessage(strings[2]));
			}
			BufferedInputStream in = null;
			if (naitSiHorsLigne)
			{
				in = new BufferedInputStream(inputStream);
			}
			else
			{
				if (inputStream instanceof BufferedInputStream)
				{
					in = (BufferedInputStream) inputStream;
				}
				else
				{
					in = new BufferedInputStream(inputStream);
					this.inputStream = in;
				}
			}
			final byte[] terminatorBytes = ValueConverter.encodeString(terminator);
			int i = 0;
			byte terminatorByte = terminatorBytes[i];
			byte[] dataBuffer = new byte[bufferSize];
			int bytesRead = 0, position = 0;
			// On trouvera dans ce sous-buffer un tableau de bytes possiblement
			// terminant :
			byte[] subBuffer = null;
			int length = 0;
			boolean terminFind = false;
			outputStream = new ByteArrayOutputStream();
			in.mark(bufferSize);
			while ((bytesRead = in.read(dataBuffer, 0, bufferSize)) >= 0)
			{
				terminFind = false;
				position = 0;
				while (position < bytesRead)
				{
					// Test pour termination
					if (dataBuffer[position] == terminatorByte)
					{
						if (++length >= terminatorBytes.length)
						{
							terminFind = true;
							// on met à jour pour la prochaine lecture :
							if (position < bytesRead - 1)
							{
								if (naitSiHorsLigne)
								{
									final byte[] toto = new byte[bytesRead];
									System.arraycopy(dataBuffer, 0, toto, 0, bytesRead);
									WDErreurManager.throwMessage(WDMSG.formatMessage(strings[4], ValueConverter.decodeBytes(toto)));
								}
								in.reset(); // retour à la dernière marque
								in.skip(position + 1);
								terminFind = true;
							}
							break;
						}
						terminatorByte = terminatorBytes[length];
					}
					else if (length > 0) // Correspondance partielle interrompue : on restitue les octets en attente
					{
						if (subBuffer != null)
						{
							outputStream.write(subBuffer);
							subBuffer = null;
						}
						terminatorByte = terminatorBytes[0];
						length = 0;
						continue; // l'octet courant peut commencer la terminaison
					}
					position++;
				}
				in.mark(bufferSize);
				if (terminFind)
				{
					// length est la longueur du terminateur finissant
					if (position - length + 1 > 0)
					{
						outputStream.write(dataBuffer, 0, position - length + 1);
					}
					break;
				}
				if (length > 0)
				{
					subBuffer = new byte[length];
					System.arraycopy(terminatorBytes, 0, subBuffer, 0, length);
				}
				if (bytesRead - length > 0)
				{
					outputStream.write(dataBuffer, 0, bytesRead - length);
				}
			}
			readedBytes = outputStream.toByteArray();
		}
		finally
		{
			if (outputStream != null)
			{
				outputStream.close();
			}
		}
		return readedBytes;
	}

	/**
	 * Lit au plus un nombre fixe d'octets sur le socket
	 * 
	 * @param readLength
	 *            nombre maximal d'octets à lire
	 * @return les octets lus, null si rien n'a été lu
	 */
	private byte[] readFixed(int readLength) throws IOException
	{
		byte[] readedBytes = null;
		// On va récupérer N octets . . .
		if (readLength > 0)
		{
			InputStream in = this.getInputStream();
			if (in == null)
			{
				throw new SocketException(WDMSG.getMessage(strings[2]));
			}
			final byte[] buffer = new byte[readLength];
			int readed = in.read(buffer, 0, readLength);
			if (readed >= 0)
			{
				if (readed < readLength)
				{
					final byte[] chaineCorrigee = new byte[readed];
					System.arraycopy(buffer, 0, chaineCorrigee, 0, readed);
					readedBytes = chaineCorrigee;
				}
				else
				{
					readedBytes = buffer;
				}
			}
		}
		return readedBytes;
	}

	/**
	 * Lit une ligne donnant la taille des données, puis les données
	 * elles-mêmes
	 */
	private byte[] readLengthPrefixed() throws IOException
	{
		
		int length = 0;
		InputStream inputStream = this.getInputStream();
		if (inputStream == null)
		{
			throw new SocketException(WDMSG.getMessage(strings[2]));
		}
		DataInputStream in = new DataInputStream(inputStream);
		String line = in.readLine();
		if (line != null)
		{
			length = ValueConverter.parseInt(line);
		}
		if (length < 0)
		{
			throw new IOException(line);
		}
		setTimeout(0);
		// Lecture par blocs : la mémoire n'est allouée qu'au fur et à mesure de la réception
		final int chunkSize = Math.min(length, bufferSize);
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		final byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0)
		{
			final int n = Math.min(remaining, chunkSize);
			in.readFully(chunk, 0, n);
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

	/**
	 * Retourne le flux d'entrée du socket
	 */
	public abstract InputStream getInputStream() throws IOException;

	/**
	 * Retourne le flux d'écriture du socket
	 */
	public abstract OutputStream getOutputStream() throws IOException;

	/**
	 * Configure le time out de réception
	 * 
	 * @param time
	 *            le temps maximal d'attente de réception
	 * @exception SocketException
	 *                Si le socket sous-jacent ne peut être modifié
	 */
	public abstract void setTimeout(int time) throws SocketException;

	/**
	 * Attend que des données soient disponibles sur le socket
	 * 
	 * @param time
	 *            le temps d'attente
	 * @return true si des données sont disponibles
	 */
	public abstract boolean waitForData(int time) throws IOException;

	/**
	 * Indique si le socket est ouvert, c'est à dire s'il a été créé
	 * 
	 * @return true si le socket est créé
	 * @exception IOException
	 *                Si une erreur quelconque se produit
	 */
	public abstract boolean isOpen() throws IOException;

	/**
	 * Accepte une connexion en attente
	 * 
	 * @return la connexion acceptée, null si aucune
	 */
	public abstract SocketConnection accept() throws IOException;

	/**
	 * Retourne le port de la connexion, -1 si aucun
	 */
	public abstract int getPort();

	/**
	 * Indique si le socket est connecté
	 */
	public abstract boolean isConnected() throws IOException;

	/**
	 * Fixe le mode de trame
	 * 
	 * @param mode
	 *            mode de trame
	 */
	public void setMode(int mode)
	{
		this.mode = mode;
	}

	/**
	 * Fixe le délimiteur de trame
	 * 
	 * @param delimiteur
	 *            délimiteur
	 */
	public void setTerminator(String delimiteur)
	{
		this.terminator = delimiteur;
	}

	/**
	 * Ecriture de données sur le socket
	 * 
	 * @param dataToWrite
	 *            données à écrire
	 * @throws IOException
	 *             si l'écriture est impossible
	 */
	public void write(byte[] dataToWrite) throws IOException
	{
		if (!this.isOpen())
		{
			throw new SocketException(WDMSG.getMessage(strings[2]));
		}
		final OutputStream outputStream = this.getOutputStream();
		if (outputStream == null)
		{
			throw new SocketException(WDMSG.getMessage(strings[2]));
		}
		switch (mode)
		{
			case 0:
			case 2:
				outputStream.write(dataToWrite);
				outputStream.write(ValueConverter.encodeString(terminator));
				outputStream.flush();
				break;
			case 1:
				outputStream.write(ValueConverter.encodeString(String.valueOf(dataToWrite.length) + strings[3]));
				outputStream.write(dataToWrite);
				outputStream.flush();
				break;
			case 3:
				outputStream.write(dataToWrite);
				outputStream.flush();
				break;
			default:
				throw new SocketException(strings[1]);
		}
	}
	
	/**
	 * Ecriture de données sur le socket avec terminaison
	 * 
	 * @param dataToWrite
	 *            données à écrire
	 * @throws IOException
	 *             si l'écriture est impossible
	 */
	public void writeTerminated(byte[] dataToWrite,String delimiteur,final int nTimeoutTerminator) throws IOException
	{
	}

	/**
	 * Lecture de données sur le socket
	 * 
	 * @return les données lues
	 * @throws IOException
	 *             si la lecture est impossible
	 */
	public byte[] read(int timeout, int readLength) throws IOException
	{
		byte[] readedBytes = null;
		if (!this.isOpen())
		{
			throw new SocketException(WDMSG.getMessage(strings[2]));
		}
		setTimeout(timeout);
		switch (mode)
		{
			case 0:
				readedBytes = readUntilTerminator(true);
				break;
			case 1:
				readedBytes = readLengthPrefixed();
				break;
			case 2:
				readedBytes = readUntilTerminator(false);
				break;
			case 3:
				readedBytes = readFixed(readLength);
				break;
			default:
				throw new SocketException(strings[1]);
		}
		return readedBytes;
	}

	/**
	 * Fermeture de la connection
	 * 
	 * @throws IOException
	 *             si la fermeture est impossible
	 */
	public synchronized void close() throws IOException
	{
		if (inputStream != null)
		{
			try
			{
				inputStream.close();
			}
			catch (IOException e)
			{

			}
			inputStream = null;
		}
		if (outputStream != null)
		{
			try
			{
				outputStream.close();
			}
			catch (IOException e1)
			{

			}
			outputStream = null;
		}
	}
	
	/**
	 * Lecture de l'adresse
	 * 
	 * @return String
	 */
	public abstract String getAddress();
	
	/**
	 * Vide les ressources allouées par le socket
	 */
	public void reset()
	{
		terminator = null;
		inputStream = null;
		outputStream = null;
	}

	/**
	 * Décrypte une tableau de caractères sous forme de chaine avec une
	 * intériorisation au passage
	 * 
	 * @param datas
	 *            caractères cryptés
	 * @return une chaine non crypté
	 */
	private static String decryptString(final char[] datas)
	{
		for (int i = 0, length = datas.length; length > i; i++)
		{
			datas[i] ^= (char) (i % 5 == 0 ? 0x0A : (i % 5 == 1 ? 0x32 : (i % 5 == 2 ? 0x08 : (i % 5 == 3 ? 0x21 : 0x35))));
		}
		return new String(datas).intern();
	}

	/**
	 * Transforme une chaine de caractère crypté en tableau de caractères pour
	 * son décryptage.
	 * 
	 * @param chaine
	 *            une chaine de caractères crypté
	 * @return le tableau de caractères du résultat
	 */
	private static char[] toDecryptChars(String chaine)
	{
		final char[] car = chaine.toCharArray();
		if (car.length == 1)
		{
			car[0] ^= 0x35;
		}
		return car;
	}
}
