package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

public class SocketRegistry
{
	private static final String[] strings = {
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars("")),
		decryptString(toDecryptChars(""))
	};

	static
	{
		final WDProjet instanceProjet = WDProjet.getInstance();
		instanceProjet.ajouterEcouteurProjet(new ProjectListener());
	}

	/**
	 * Contient la listes des connexions ouvertes
	 */
	private static HashMap connections = null;

	/**
	 * Détermine si la création de sockets multiples liées sur une même adresse et un même port est autorisée. 
	 */
	public static boolean ms_bReutilisationAdresse = true;

	/**
	 * Détermine s'il y a optimisation de la trame réseau. 
	 */
	public static boolean ms_bOptimiseTrameReseau = true;

	/**
	 * Retourne une connexion depuis son nom
	 * 
	 * @param sNom
	 *            nom de la connexion (ne pas confondre avec son adresse IP)
	 * @param bRazSiIncorecte
	 *            indique si une erreur doit être déclenchée si le socket
	 *            n'existe pas. Si false la valeur null est retournée
	 * @return connexion, ou null si elle n'est pas trouvée
	 */
	private static final synchronized BaseConnection getConnection(final String sNom, final boolean bRazSiIncorecte)
	{
		if (connections != null)
		{
			final BaseConnection oConnexion = (BaseConnection) connections.get(sNom);
			if (oConnexion != null)
			{
				return oConnexion;
			}
		}
		if (bRazSiIncorecte)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[4], sNom));
		}
		return null;
	}

	/**
	 * Retourne une propriété du socket
	 * 
	 * @param sNom
	 *            nom du socket
	 * @param nInfo
	 *            1 = adresse IP, 2 = numéro de port
	 * @return adresse IP ou port du socket
	 */
	public static final String getInfo(final String sNom, final int nInfo)
	{
		final BaseConnection oConnexion = getConnection(sNom, true);
		synchronized (oConnexion)
		{
			String sInfo = "";
			switch (nInfo)
			{
				case 1: // adresse IP
					sInfo = oConnexion.getAddress();
					break;

				case 2: // port
					int nPort = oConnexion.getPort();
					if (nPort >= 0)
						sInfo = String.valueOf(nPort);
					break;

				default:
					WDErreurManager.throwMessage(WDMSG.getMessage(strings[2]));
					break;
			}
			return sInfo;
		}
	}

	static final synchronized void closeAll()
	{
		if (connections != null)
		{
			for (final Iterator iterator = connections.values().iterator(); iterator.hasNext();)
			{
				
				final BaseConnection base = (BaseConnection) iterator.next();
				
				try
				{
					base.close();
				}
				catch (Exception e)
				{
					// Aucune action
				}
			}
		}
	}

	/**
	 * Configuration d'un socket
	 * 
	 * @param sNom
	 *            nom du socket
	 * @param nTypeTrame
	 *            Mode de configuration de la trame pour la lecture des
	 *            données avec {@link #receive}
	 * @param sDelimiteur
	 *            Délimiteur de données
	 */
	public static final void configure(final String sNom, final int nTypeTrame, final String sDelimiteur)
	{
		final BaseConnection oConnection = getConnection(sNom, true);
		if (nTypeTrame < 0 || nTypeTrame > 3)
		{
			WDErreurManager.throwMessage(WDMSG.getMessage(strings[11]));
		}
		synchronized (oConnection)
		{
			oConnection.setMode(nTypeTrame);
			oConnection.setTerminator(sDelimiteur);
		}
	}

	/**
	 * Ajoute une connexion à la liste des connexions
	 * 
	 * @param sNom
	 *            nom de la connection
	 * @param connexion
	 *            connection
	 */
	public static final synchronized void register(final String sNom, final BaseConnection connexion)
	{
		if (connections == null)
		{
			connections = new HashMap();
		}
		connections.put(sNom, connexion);
	}

	/**
	 * Envoie une donnée sur un socket
	 * 
	 * @param sNom
	 *            nom de la connexion
	 * @param contenu
	 *            donnée à ajouter au buffer
	 */
	public static final void send(final String sNom, final byte[] contenu) throws NetException
	{		
		try
		{
			getConnection(sNom, true).write(contenu);
		}
		catch (IOException e)
		{
			throw new NetException(WDMSG.getMessage(strings[3]), e.getMessage());
		}
	}

	public static final void sendTerminated(final String sNom, final byte[] contenu, final String sTerminaison,final int nTimeoutTerminator) throws NetException
	{		
		try
		{
			getConnection(sNom, true).writeTerminated(contenu, sTerminaison, nTimeoutTerminator);
		}
		catch (IOException e)
		{
			throw new NetException(WDMSG.formatMessage(strings[3], sNom), e.getMessage());
		}
	}

	/**
	 * Teste si un socket TCP est connecté : c'est à dire si une connexion est
	 * établie avec le serveur
	 * 
	 * @param sNom
	 *            nom du socket
	 * @return true si le socket est connecté
	 */
	public static final boolean isConnected(final String sNom) throws NetException
	{
		try
		{
			return getConnection(sNom, true).isConnected();
		}
		catch (IOException e)
		{
			throw new NetException(WDMSG.formatMessage(strings[0], sNom), e.getMessage());
		}
	}

	/**
	 * Connexion d'un socket au serveur
	 * 
	 * @param sNom
	 *            nom du socket
	 * @param nNumPort
	 *            numero de la porte utilisée
	 * @param sAdresse
	 *            adresse IP du serveur
	 * @param nTimeOut
	 *            expression numérique, facultative, représentant le temps, en
	 *            millisecondes, accordé au client pour se connecter. 0 pour
	 *            illimité
	 * @throws NetException
	 *             exception si problème de connexion
	 */
	public static final boolean connect(String sNom, final int nNumPort, final String sAdresse, final int nTimeOut) throws NetException
	{
		// Gestion du nom de Socket
		if (sNom == null || sNom.equals(""))
			WDErreurManager.throwMessage(WDMSG.getMessage(strings[8]));

		// Gestion du port
		if (nNumPort < 1 || nNumPort > 65535)
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[10], String.valueOf(nNumPort)));

		// Vérfication de la présence dans la liste des connections.
		if (isRegistered(sNom))
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[9], sNom));
		}

		boolean bOk = true;
		try
		{
			final SocketConnection connection = new SocketConnection(nNumPort, sAdresse, nTimeOut);
			if (connection != null)
			{
				register(sNom, connection);
			}
			else
			{
				bOk = false;
			}
		}
		// Si problème on déclanche une exception.
		catch (IOException e)
		{
			String sErreur;
			if (e instanceof UnknownHostException)
			{
				sErreur = WDMSG.getMessage(strings[13]);
			}
			else
			{
				sErreur = WDMSG.getMessage(strings[12]);
			}
			throw new NetException(sErreur, e.getMessage());
		}
		return bOk;
	}

	/**
	 * Ouvre une Socket UDP ou TCP.
	 * 
	 * @param sNom
	 *            nom du socket
	 * @param sAdresse
	 *            nom d'hôte ou adresse du serveur
	 * @param nNumPort
	 *            numéro de le porte utilisée
	 * @param bUDP
	 *            socket UDP ou TCP
	 * @throws NetException
	 *             la prise n'a pas été ouverte
	 */
	public static final synchronized boolean openConnection(String sNom, final String sAdresse, final int nNumPort, final boolean bUDP) throws NetException
	{
		// Gestion du nom de Socket
		if (sNom == null || sNom.equals(""))
			WDErreurManager.throwMessage(WDMSG.getMessage(strings[8]));
		// Gestion du port
		if (nNumPort < 1 || nNumPort > 65535)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[10], String.valueOf(nNumPort)));
		}
		// Vérfication de la présence dans la liste des connections.
		if (isRegistered(sNom))
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(strings[9], sNom));
		}
		boolean bOk = true;
		try
		{
			BaseConnection connection = null;
			if (bUDP) // Connexion en udp.
			{
				connection = new UdpSocket(nNumPort, sAdresse);
			}
			else
				// Connexion en tcp.
			{
				connection = new TcpServer(nNumPort, sAdresse);
			}
			if (connection != null)
			{
				register(sNom, connection);
			}
			else
			{
				bOk = false;
			}
		}
		// Si problème on déclanche une exception.
		catch (IOException e)
		{
			String sErreur = WDMSG.formatMessage(strings[7], sNom);
			if (e instanceof UnknownHostException)
			{
				sErreur += "\n" + WDMSG.formatMessage2(strings[6], String.valueOf(nNumPort), sAdresse);
			}
			throw new NetException(sErreur, e.getMessage());
		}
		return bOk;
	}

	/**
	 * Permet de lire les données disponibles sur le socket
	 * 
	 * @param sNom
	 *            nom du socket
	 * @param bAttenteMaximale
	 *            si true, attente sans limite de temps
	 * @param nTimeOut
	 *            temps d'attente
	 * @param nTailleMax
	 *            nombre d'octets à lire en mode immédiat
	 * @return données lues sur le socket, null si le temps d'attente est dépassé
	 */
	public static final byte[] receive(final String sNom, final boolean bAttenteMaximale, final int nTimeOut, final int nTailleMax)
			throws NetException
	{
		final int t = (bAttenteMaximale ? 0 : Math.abs(nTimeOut));
		final BaseConnection connexionSocket = getConnection(sNom, true);
		byte[] contenu = null;
		try
		{
			contenu = connexionSocket.read(t, nTailleMax);
		}
		catch (SocketTimeoutException e)
		{

		}
		catch (IOException e)
		{
			throw new NetException(WDMSG.getMessage(strings[5]), e.getMessage());
		}
		return contenu;
	}

	/**
	 * Libère une connection
	 * 
	 * @param sNom
	 *            nom de la connection
	 */
	public static final synchronized void release(final String sNom)
	{
		if (connections != null)
		{
			final BaseConnection connexionRemove = (BaseConnection) connections.remove(sNom);
			if (connexionRemove != null)
			{
				connexionRemove.reset();
			}
		}
	}

	/**
	 * Teste si la socket contient des données prêtes à être lues
	 * 
	 * @param sNom
	 *            nom du socket
	 * @param nTimeOut
	 *            temps en msec d'attente d'un message
	 * @return true si le socket contient des donnés à lire
	 */
	public static final boolean isAvailable(final String sNom, final int nTimeOut) throws NetException
	{
		try
		{
			return getConnection(sNom, true).waitForData(Math.max(0, nTimeOut));
		}
		catch (IOException e)
		{
			throw new NetException(WDMSG.formatMessage(strings[0], sNom), e.getMessage());
		}
	}

	/**
	 * Déconnexion d'un socket
	 * 
	 * @param sNom
	 *            nom du socket
	 * @throws NetException
	 *             exception si la fermeture échoue
	 */
	public static final void disconnect(final String sNom) throws NetException
	{
		try
		{
			final BaseConnection connexionSocket = getConnection(sNom, true);
			connexionSocket.close();
			release(sNom);
		}
		catch (IOException e)
		{
			throw new NetException(WDMSG.formatMessage(strings[0], sNom), e.getMessage());
		}
	}

	/**
	 * Indique si une connexion est référenciée
	 * 
	 * @param sNom
	 *            nom du socket
	 * @return true si le socket esr présent dans les connections
	 */
	public static final synchronized boolean isRegistered(final String sNom)
	{
		return connections != null && connections.containsKey(sNom);
	}

	/**
	 * Accepte la connexion en attente sur le socket et retourne le nom du
	 * {@link SocketConnection} créée sur le canal
	 * 
	 * @param sNom
	 *            nom du socket
	 * @return nom du SocketConnection
	 * @throws NetException
	 *             si aucune connexion n'a pu être acceptée
	 */
	public static final String acceptConnection(final String sNom) throws NetException
	{
		final BaseConnection oConnexion = getConnection(sNom, true);
		try
		{
			// Recherche d'une éventuelle connexion sur le socket actif.
			final SocketConnection connection = oConnexion.accept();
			// Vérification de la validité de la connection.
			if (connection != null)
			{
				// Ajout dans la liste des connections.
				final String str = ByteUtils.generateIdentifier(16);
				register(str, connection);
				return str;
			}
			else
			{
				// Si le socket n'existe pas on déclanche une exception.
				throw new NetException(WDMSG.formatMessage(strings[1], sNom));
			}
		}
		catch (IOException e)
		{
			throw new NetException(WDMSG.formatMessage(strings[0], sNom), e.getMessage());
		}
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
			datas[i] ^= (char) (i % 5 == 0 ? 0x58 : (i % 5 == 1 ? 0x32 : (i % 5 == 2 ? 0x16 : (i % 5 == 3 ? 0x6e : 0x79))));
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
			car[0] ^= 0x79;
		}
		return car;
	}
}
