/*
 * Listens for TCP clients on a non-blocking server channel bound to the given address and port,
 * with a selector watching for incoming connections. isOpen blocks until a client arrives and
 * keeps it as the current socket, whose streams, timeout, address and port the other methods then
 * expose. When that socket drops, one isOpen call clears it and the next waits for a new client.
 * accept instead wraps a pending client in its own SocketConnection, but it only reads keys
 * already selected by waitForData or isOpen and never selects by itself.
 */
package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Iterator;
import java.util.Set;

public class TcpServer
    extends BaseConnection
{
  /**
   * Message key logged when closing the selector raises a NullPointerException; it is decoded
   * once, at class load.
   */
  private static final String errorKey = decryptString(toDecryptChars(""));

  private ServerSocket serverSocket;

  /**
   * Shared by isConnected, waitForData, isOpen and accept; the selected-key set it fills persists
   * between calls until one of them removes the keys.
   */
  private Selector selector;

  /**
   * Client currently served: null until isOpen accepts one, and null again after isOpen finds it
   * closed.
   */
  private Socket socket;

  public TcpServer(int port, String address)
      throws IOException
  {
    serverSocket = null;
    selector = null;
    socket = null;

    ServerSocketChannel channel = ServerSocketChannel.open();
    // The channel has to be non-blocking before it is registered with a selector, otherwise
    // register throws.
    channel.configureBlocking(false);

    InetSocketAddress host = new InetSocketAddress(InetAddress.getByName(address), port);
    serverSocket = channel.socket();
    // Address reuse must be set before bind to take effect; the choice comes from the shared
    // registry flag.
    serverSocket.setReuseAddress(SocketRegistry.ms_bReutilisationAdresse);
    serverSocket.bind(host);

    selector = Selector.open();

    // Only accept readiness is watched, so the selector reports new clients and never data on
    // accepted ones.
    channel.register(selector, SelectionKey.OP_ACCEPT);
  }

  /**
   * Déchiffre une chaîne masquée par un XOR cyclique sur 5 clés
   */
  private static String decryptString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // Each character is XORed with one of five fixed keys picked by its position modulo 5, so
      // running the same pass twice restores the input.
      switch (i % 5)
      {
        case 0:
          key = 65;
          break;
        case 1:
          key = 112;
          break;
        case 2:
          key = 85;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 117;
          break;
      }
      chars[i] = (char) (key ^ chars[i]);
    }
    return new String(chars).intern();
  }

  private static char[] toDecryptChars(String s)
  {
    char[] chars = s.toCharArray();
    // Only a one-character input gets this extra XOR before the cyclic pass; empty and longer
    // inputs pass through unchanged.
    if (chars.length == 1)
    {
      chars[0] ^= 0x75;
    }
    return chars;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getAddress2()
   */
  @Override
  public String getAddress()
  {
    String addr = ""; //$NON-NLS-1$

    if (socket != null)
    {
      // While no client is held, the result stays an empty string.
      addr = socket.getInetAddress().getHostAddress();
    }

    return addr;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#isConnected2()
   */
  @Override
  public boolean isConnected()
      throws IOException
  {
    if ((selector != null) && (serverSocket != null))
    {
      // selectNow never blocks; any client waiting to connect is accepted and closed at once, so
      // it is turned away rather than left pending.
      selector.selectNow();
      Set<SelectionKey> keys = selector.selectedKeys();
      if ((keys != null) && (keys.size() > 0))
      {
        Iterator<SelectionKey> iter = keys.iterator();
        while (iter.hasNext())
        {
          SelectionKey key = iter.next();
          // Removing the key keeps it from staying in the selected set and being handled again by
          // a later call.
          iter.remove();

          if (key.isAcceptable())
          {
            Socket s = serverSocket.getChannel().accept().socket();
            s.close();
          }
        }
      }
    }
    // The result is true in every case, whether or not anything was selected.
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getOutputStream()
   */
  @Override
  public OutputStream getOutputStream()
      throws IOException
  {
    if ((outputStream == null) && (socket != null))
    {
      // The stream is taken from the current client once and cached until isOpen drops that
      // client.
      outputStream = socket.getOutputStream();
    }
    return outputStream;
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

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getInputStream()
   */
  @Override
  public InputStream getInputStream()
      throws IOException
  {
    if ((inputStream == null) && (socket != null))
    {
      inputStream = socket.getInputStream();
    }

    return inputStream;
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
    boolean dataReceived = false;
    if (selector != null)
    {
      // select(0) blocks with no time limit; the selected keys stay in place so that accept can
      // consume them.
      dataReceived = selector.select(timeout) > 0;
    }

    return dataReceived;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#isOpen()
   */
  @Override
  public boolean isOpen()
      throws IOException
  {
    if ((socket == null) || (socket.isClosed()) || (!socket.isConnected()))
    {
      // S'il existait une connexion il faut supprimer tous les flux
      if (socket != null)
      {
        if (inputStream != null)
        {
          inputStream.close();
          inputStream = null;
        }
        if (outputStream != null)
        {
          outputStream.close();
          outputStream = null;
        }

        // on ferme cette connexion avec le client
        socket.close();
        socket = null;
      }
      else if ((selector != null) && (serverSocket != null))
      {
        // Blocks until a channel is ready; with only the server channel registered, this means it
        // waits for an incoming client.
        selector.select();
        Set<SelectionKey> keys = selector.selectedKeys();
        if ((keys != null) && (keys.size() > 0))
        {
          Iterator<SelectionKey> iter = keys.iterator();
          while (iter.hasNext())
          {
            SelectionKey key = iter.next();
            iter.remove();

            if (key.isAcceptable())
            {
              socket = serverSocket.getChannel().accept().socket();
            }
          }
        }
      }
    }
    // True only while a client is held; after dropping a stale client this returns false without
    // waiting for a new one.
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
    if (serverSocket != null)
    {
      if (serverSocket.getChannel() != null)
      {
        serverSocket.getChannel().close();
      }
      serverSocket.close();
    }

    if (selector != null)
    {
      try
      {
        selector.close();
      }
      catch (NullPointerException ex)
      {
        // The failure is logged instead of propagated, so the client socket below still gets
        // closed.
        DebugLog.logError(errorKey);
      }
    }

    if (socket != null)
    {
      socket.close();
    }
  }

  /**
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#accept()
   */
  @Override
  public SocketConnection accept()
      throws IOException
  {
    if ((selector != null) && (serverSocket != null))
    {
      // Reads keys left by an earlier select; if none were selected, the set is empty and null is
      // returned.
      Set<SelectionKey> keys = selector.selectedKeys();
      if ((keys != null) && (keys.size() > 0))
      {
        Iterator<SelectionKey> iter = keys.iterator();
        while (iter.hasNext())
        {
          SelectionKey key = iter.next();
          iter.remove();
          if (key.isAcceptable())
          {
            Socket s = serverSocket.getChannel().accept().socket();
            if (s != null)
            {
              SocketConnection conn = new SocketConnection(s);
              // The new connection inherits this server's mode and terminator.
              conn.setMode(this.mode);
              conn.setTerminator(terminator);
              return conn;
            }
          }
        }
      }
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see fr.pcsoft.wdjava.framework.net.BaseConnection#getPort()
   */
  @Override
  public int getPort()
  {
    if (socket != null)
    {
      return socket.getPort();
    }
    // -1 means no client is currently held.
    return -1;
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

    // Only forgets the references; nothing is closed here.
    serverSocket = null;
    selector = null;
    socket = null;
  }
}
