package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class UdpSocket
    extends BaseConnection
{
  /**
   * La longueur maximale d'un datagramme pouvant être envoyé/reçu
   */
  private final static int MAX_PACKET_SIZE = 65000;

  private static final String[] errorKeys = {decryptString(toDecryptChars("")), decryptString(toDecryptChars("")),
          decryptString(toDecryptChars(""))
        , decryptString(toDecryptChars(""))};

  /**
   * Socket UDP utilisée pour envoyer/recevoir des données en UDP
   */
  private DatagramSocket socket = null;

  /**
   * Adresse de provenance du dernier datagramme reçu 
   */
  private String        remoteHost = ""; //$NON-NLS-1$

  /**
   * Port de provenance du dernier datagramme reçu 
   */
  private int           remotePort = 0;

  public UdpSocket(int port, String address)
      throws IOException
  {
    // Initialisation du socket UDP
    InetSocketAddress host = new InetSocketAddress(address, port);
    if (SocketRegistry.ms_bReutilisationAdresse)
    {
      socket = new MulticastSocket(host);
    }
    else
    {
      socket = new DatagramSocket(host);
    }
  }

  /**
   * Déchiffre une chaîne masquée par un XOR cyclique sur 5 clés
   */
  private static String decryptString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 109;
          break;
        case 1:
          key = 1;
          break;
        case 2:
          key = 75;
          break;
        case 3:
          key = 78;
          break;
        default:
          key = 25;
          break;
      }
      chars[i] = (char) (key ^ chars[i]);
    }
    return new String(chars).intern();
  }

  private static char[] toDecryptChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
      chars[0] ^= 0x19;
    }
    return chars;
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getAddress2()
   */
  @Override
  public String getAddress()
  {
    return remoteHost;
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#setMode2(int)
   */
  @Override
  public void setMode(int mode)
  {
    // on ne peut pas utiliser cette propriété sur un socket UDP
    WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(errorKeys[0]));
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#write2(byte[])
   */
  @Override
  public void write(byte[] buffer)
      throws IOException
  {
    WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(errorKeys[1]));
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#writeTerminated2(byte[], java.lang.String, int)
   */
  @Override
  public void writeTerminated(byte[] buffer, String address, int port)
      throws IOException
  {
    if (!isOpen())
    {
      throw new SocketException(WDMSG.getFormattedMessage3(errorKeys[2]));
    }

    // si la taille du buffer est plus grande que la taille maximale d'un paquet UDP, alors on renvoi une exception
    if (buffer.length > MAX_PACKET_SIZE)
    {
      throw new SocketException(WDMSG.getFormattedMessage3(errorKeys[3]));
    }

    DatagramPacket packet = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(address), port);
    socket.send(packet);
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#read2(int, int)
   */
  @Override
  public byte[] read(int timeout, int offset)
      throws IOException
  {
    if (!isOpen())
    {
      throw new SocketException(WDMSG.getFormattedMessage3(errorKeys[2]));
    }

    setTimeout(timeout);
    byte[] buffer = new byte[MAX_PACKET_SIZE];
    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
    socket.receive(packet);

    int len = packet.getLength();
    if (len < buffer.length)
    {
      buffer = new byte[len];
      System.arraycopy(packet.getData(), 0, buffer, 0, len);
    }
    else
    {
      buffer = packet.getData();
    }
    remoteHost = packet.getAddress().getHostAddress();
    remotePort = packet.getPort();
    return buffer;
  }

  /**
   * On n'est pas en connexion avec un socket UDP : on signale une erreur et on renvoie 'false'.
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#isConnected2()
   */
  @Override
  public boolean isConnected()
      throws IOException
  {
    WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(errorKeys[0]));
    return false;
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getOutputStream()
   */
  @Override
  public OutputStream getOutputStream()
      throws SocketException
  {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#setTimeout(int)
   */
  @Override
  public void setTimeout(int timeout)
      throws SocketException
  {
    if (socket != null)
    {
      socket.setSoTimeout(timeout);
    }
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getInputStream()
   */
  @Override
  public InputStream getInputStream()
      throws SocketException
  {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#waitForData(int)
   */
  @Override
  public boolean waitForData(int timeout)
      throws IOException
  {
    // une connexion udp ne fait jamais d'attente de donnée car il n'y a pas de connexion
    WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(errorKeys[0]));
    return false;
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#isOpen()
   */
  @Override
  public boolean isOpen()
      throws IOException
  {
    // pour la connexion udp, elle existe si le socket existe
    return socket != null;
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#close2()
   */
  @Override
  public synchronized void close()
      throws IOException
  {
    super.close();

    // fermeture du flux
    if (socket != null)
    {
      socket.close();
    }
    remoteHost = ""; //$NON-NLS-1$
    remotePort = 0;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#accept()
   */
  @Override
  public SocketConnection accept()
      throws IOException
  {
    WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(errorKeys[0]));
    return null;
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getPort()
   */
  @Override
  public int getPort()
  {
    return remotePort;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#reset()
   */
  @Override
  public void reset()
  {
    super.reset();
    socket = null;
    remoteHost = null;
  }
}
