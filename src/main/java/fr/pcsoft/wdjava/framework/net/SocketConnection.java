package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Connexion sur un socket TCP client
 */
public class SocketConnection extends BaseConnection
{
	/**
	 * Socket sous-jacent
	 */
	private Socket socket = null;

	private static final String[] strings = {
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars(""))
	};

	/**
	 * Constructeur de SocketConnection
	 * 
	 * @param port
	 *            Le port distant
	 * @param host
	 *            L'adresse de la machine distante
	 * @param time
	 *            Le temps max de connection
	 * @throws IOException
	 *             En cas d'erreur d'entrée-sortie
	 */
	public SocketConnection(final int port, final String host, final int time) throws IOException
	{
		super();
		String hostname = host;
		if (hostname.equals(""))
			hostname = strings[1];

		socket = new Socket();
		socket.setReuseAddress(SocketRegistry.ms_bReutilisationAdresse);

		socket.setTcpNoDelay(SocketRegistry.ms_bOptimiseTrameReseau);
		
		final InetSocketAddress adresse = new InetSocketAddress(hostname, port);
		socket.connect(adresse, time);
	}

	/**
	 * Constructeur de SocketConnection
	 * 
	 * @param socket
	 *            Le socket à encapsuler
	 */
	public SocketConnection(Socket socket)
	{
		super();
		this.socket = socket;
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
			datas[i] ^= (char) (i % 5 == 0 ? 0x0C : (i % 5 == 1 ? 0x11 : (i % 5 == 2 ? 0x33 : (i % 5 == 3 ? 0x07 : 0x59))));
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
			car[0] ^= 0x59;
		}
		return car;
	}

	/**
	 * Lecture de l'adresse (pour les connections socket)
	 * 
	 * @return String
	 */
	@Override
	public String getAddress()
	{
		return socket != null ? socket.getInetAddress().getHostAddress() : "";
	}

	/**
	 * Connection TCP toujours valide
	 */
	@Override
	public boolean isConnected() throws IOException
	{
		return true;
	}

	/**
	 * Retourne le flux d'écriture du socket
	 * 
	 * @return OutputStream
	 * @exception IOException
	 *                Si le flux ne peut être obtenu
	 */
	@Override
	public OutputStream getOutputStream() throws IOException
	{
		if (outputStream == null && socket != null)
		{
			outputStream = socket.getOutputStream();
		}
		return outputStream;
	}

	/**
	 * Configure le temps de réception des données
	 * 
	 * @param time
	 *            le temps d'attente de réception
	 */
	@Override
	public void setTimeout(final int time) throws SocketException
	{
		if (socket != null)
		{
			socket.setSoTimeout(time);
		}
	}

	/**
	 * Retourne le flux d'entrée du socket
	 * 
	 * @return InputStream
	 * @exception IOException
	 *                Si le flux ne peut être obtenu
	 */
	@Override
	public InputStream getInputStream() throws IOException
	{
		if (inputStream == null && socket != null)
		{
			inputStream = socket.getInputStream();
		}
		return inputStream;
	}

	/**
	 * Non supporté : lève toujours une exception
	 * 
	 * @param time
	 *            le temps d'attente de réception
	 */
	@Override
	public boolean waitForData(final int time) throws IOException
	{
		throw new SocketException(WDMSG.getMessage(strings[0]));
	}

	/**
	 * Indique si le socket existe
	 */
	@Override
	public boolean isOpen() throws IOException
	{
		return socket != null;
	}

	@Override
	public synchronized void close() throws IOException
	{
		super.close();
		if (socket != null)
			socket.close();
	}

	/**
	 * Non supporté : lève toujours une exception
	 */
	@Override
	public SocketConnection accept() throws IOException
	{
		throw new SocketException(WDMSG.getMessage(strings[0]));
	}

	/**
	 * Lecture du port
	 * 
	 * @return int
	 */
	@Override
	public int getPort()
	{
		return socket != null ? socket.getPort() : -1;
	}

	/**
	 * Vide les ressources allouées par le socket
	 */
	@Override
	public void reset()
	{
		super.reset();
		socket = null;
	}
}
