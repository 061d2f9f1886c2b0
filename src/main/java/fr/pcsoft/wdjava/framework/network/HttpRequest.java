/*
 * Sends one HTTP or HTTPS request per sendRequest call and stores the response headers, body and
 * content type in the ContentRecord of the current call context, where getResponseHeaders and
 * getResponseBody read them back. Configuration lives in static fields and JVM system properties
 * shared by every caller: the connect timeout, the progress target, and the proxy settings with
 * their authorization value. setOutputFile, by contrast, stores a file in the call context, and
 * the next sendRequest takes it and clears it. readResponse copies the body into that file or into
 * memory, reporting progress to a control or a callback procedure as bytes arrive.
 */
package fr.pcsoft.wdjava.framework.network;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContentRecord;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.WDProgressControl;
import fr.pcsoft.wdjava.framework.ihm.lookup.ObjectResolver;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpRequest
{

  /**
   * Built at class load by passing each literal through charsOf and decode; the entries are used
   * by index as system property keys, request header names, protocol names and message ids for
   * WDMSG.
   */
  private static final String strings[] = {
      decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")),
      decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")),
      decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")),
      decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")), decode(charsOf("")),
      decode(charsOf(""))
  };

  /**
   * Header value sent on every request while proxy mode is on; an empty string means no header,
   * and it is written only by setProxy.
   */
  private static String authorization = "";

  /**
   * After setProgressTarget at most one of these two names is non-null; when both are null, no
   * progress is reported.
   */
  private static String controlName = null;
  private static String callbackName = null;
  /**
   * Read-buffer size used only while a progress target is set; setProgressTarget keeps it at 10 or
   * more.
   */
  private static int blocksize = 10000;
  private static int timeout = 200000;

  /**
   * Synchronized like setProxy so a request reads the authorization value under the same lock that
   * writes it.
   */
  private static final synchronized String getAuthorization()
  {
    return authorization;
  }

  public static final void setConnectTimeout(int timeoutInMilliseconds)
  {
    // Values below 10 ms are raised to 10; for example, 0 or -5 becomes 10.
    timeout = Math.max(10, timeoutInMilliseconds);
  }

  /**
   * Clears both targets first, so each call replaces the previous one; if wdobject is not a
   * progress control, its string is taken as a procedure name, and an empty string leaves progress
   * off.
   */
  public static final void setProgressTarget(WDObjet wdobject, int blocsize)
  {
    controlName = null;
    callbackName = null;
    HttpRequest.blocksize = Math.max(10, blocsize);
    WDProgressControl ctrl = wdobject.checkType(WDProgressControl.class);
    if(ctrl != null)
    {
      // Only the name is kept, and readResponse looks the control up again by name for each
      // request.
      controlName = ( (WDNamedControl) ctrl)._getNom();
    }
    else
    {
      String procName = wdobject.getString();
      callbackName = procName.equals("") ? null : procName;
    }
  }

  /**
   * If the file cannot be obtained, the error is reported and the call context keeps whatever file
   * it had before.
   */
  public static final void setOutputFile(String filename)
  {
    File fic = null;
    try
    {
      fic = FileUtils.getOrCreateFile(filename, false);
    }
    catch(WDCodeException e)
    {
      WDErreurManager.throwErrorCode(e.getCode(), e.getMessage());
      return;
    }
    WDAppelContexte.getOrCreateContexte(ContentRecord.class).setFile(fic);
  }

  /**
   * Writes JVM-wide system properties, so the setting affects every later request in the process;
   * sendRequest treats the proxy as active only when the property at strings[16] equals
   * strings[13].
   */
  public static final synchronized void setProxy(String host, int port, String login, String password)
  {
    if(host == null || host.equals(""))
    {
      System.getProperties().put(strings[16], strings[26]);
      authorization = "";
    }
    else
    {
      Properties props = System.getProperties();
      props.put(strings[16], strings[13]);
      props.put(strings[20], host);
      props.put(strings[27], "" + port);
      // A non-empty login is required; a password given alone leaves authorization empty.
      if(login != null && (!login.equals("")))
        authorization = NetworkUtils.buildHostPort(login, password);
      else
        authorization = "";
    }
  }

  /**
   * An output file that does not exist at this point is dropped, and the body is kept in memory
   * instead.
   */
  private static void readResponse(HttpURLConnection conn, File fichierRetour) throws IOException
  {
    ContentRecord contenu = WDAppelContexte.getOrCreateContexte(ContentRecord.class);
    if(fichierRetour != null && !fichierRetour.exists())
      fichierRetour = null;

    if(conn != null)
    {
      // Lecture des entetes de la reponse
      contenu.reset();
      StringBuffer entete = new StringBuffer("");
      // Index 0 is the status line, whose key is null, so it is added without a key; the loop
      // stops at the first index where both key and value are null. For example, the status line S
      // and a header K: V give S, separator, K, strings[23], V.
      for(int j = 0; ; ++j)
      {
        String key = conn.getHeaderFieldKey(j);
        String value = conn.getHeaderField(j);
        if(key == null && value == null)
          break;
        if(j > 0)
          entete.append(strings[25]);
        if(key != null)
          entete.append(key).append(strings[23]);
        entete.append(value);
      }
      contenu.setName(entete.toString());

      InputStream in = null;
      OutputStream out = null;
      // getContentLength returns -1 when the length is unknown, which becomes 1 here and is also
      // the bound given to the progress control.
      final int len = Math.abs(conn.getContentLength());
      WDProgressControl barre = null;
      WDCallback callback = null;
      // A progress control takes priority over a callback; if the control cannot be resolved, only
      // a warning is logged and the download continues without progress.
      if(controlName != null)
      {
        try
        {
          barre = ObjectResolver.getTypedObject(new WDChaine(controlName), WDProgressControl.class);
        }
        catch(Exception e)
        {
          // Impossible de trouver la barre de progression
          DebugLog.logWarning(strings[22], e);
        }
      }
      else if(callbackName != null)
      {
        callback = WDCallback.chercherProcedure(callbackName, -1);
      }
      try
      {
        in = conn.getInputStream();
        if(in != null)
        {
          if(fichierRetour != null)
          {
            out = new BufferedOutputStream(new FileOutputStream(fichierRetour));
          }
          else
          {
            out = new ByteArrayOutputStream();
          }
          int j = 0;
          // Without a progress target the buffer matches the announced length, for example 50000
          // bytes for a 50000-byte body; with a target it uses blocksize, so a 10000-byte block
          // gives an update after each read of up to 10000 bytes.
          byte[] buf = new byte[barre == null && callback == null ? Math.max(1, len) : blocksize];
          int k = 0;
          while((k = in.read(buf, 0, buf.length)) != -1)
          {
            out.write(buf, 0, k);
            j += k;
            if(barre != null)
            {
              barre.setValeurBornee(j, 0, len);
            }
            else if(callback != null)
            {
              // The procedure gets the total length as its first parameter and the bytes read so
              // far as its second; any further parameters stay null.
              int nbparam = callback.getNbParametre();// calcul du nombre de paramtres nécessaires )
              WDObjet[] params = new WDObjet[nbparam];
              if(nbparam > 0)
                params[0] = WDCallback.creerParamCallback(len);
              if(nbparam > 1)
                params[1] = WDCallback.creerParamCallback(j);
              try
              {
                callback.executerProcedureCallback(params, 0);
              }
              catch(Exception e)
              {
                WDErreurManager.throwMessage(e.getMessage());
              }
            }
          }
          out.flush();
          // Body data is stored only for in-memory output; when the body went to a file, setData
          // is not called.
          if(fichierRetour == null && (out instanceof ByteArrayOutputStream))
          {
            contenu.setData(((ByteArrayOutputStream) out).toByteArray());
          }
        }
      }
      catch(IOException e)
      {
        DebugLog.logError(strings[24], e);
        // The error is logged and rethrown, and sendRequest reports it through its IOException
        // branch; the finally block still closes both streams and ignores close failures.
        throw e;
      }
      finally
      {
        try
        {
          if(out != null)
            out.close();
        }
        catch(IOException ignored)
        {/* ignore */}
        try
        {
          if(in != null)
            in.close();
        }
        catch(IOException ignored)
        {/* ignore */}
      }
      // The content type is stored in the record's path field; these two steps run only when
      // reading succeeded.
      contenu.setPath(conn.getContentType());

      conn.disconnect();
    }
  }

  /**
   * Takes the pending output file and clears it before any check, so even a request that fails
   * uses up the file set by setOutputFile. An address starting with neither strings[11] nor
   * strings[12] (ignoring case) gets strings[11] put in front.
   */
  public static final boolean sendRequest(String address, String accept, WDObjet headers, WDObjet body,
                                          String charset, String login, String password) throws WDErreurException
  {
    ContentRecord newcontenu = WDAppelContexte.getOrCreateContexte(ContentRecord.class);
    File fichierRetour = newcontenu.getFile();
    newcontenu.setFile(null);
    if(address == null || address.equals(""))
    {
      String errorMessage = WDMSG.getMessage(strings[21]);
      throw new WDErreurException(errorMessage);
    }
    if(!address.toLowerCase().startsWith(strings[11]))
    {
      if(!address.toLowerCase().startsWith(strings[12]))
      {
        address = strings[11] + address;
      }
    }
    boolean useHttps = false;
    try
    {
      URL ul = new URL(address);
      useHttps = ul.getProtocol().equalsIgnoreCase(strings[6]);
      // The SSL setup runs once per process, before the first HTTPS connection.
      if(useHttps && !sslInitialized)
        installTrustAllSsl();
      HttpURLConnection conn = (HttpURLConnection) ul.openConnection();
      if(useHttps)
      {
        ((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
      }
      conn.setConnectTimeout(timeout);
      if(System.getProperty(strings[16]) != null)
      {
        if(System.getProperty(strings[16]).equals(strings[13]))
        {
          // An unresolvable proxy host throws UnknownHostException, which is an IOException, so it
          // ends in the connection-error branch below.
          InetAddress.getByName(System.getProperty(strings[20]));
          conn.usingProxy();
          String hostsAuth = getAuthorization();
          if(!hostsAuth.equals(""))
          {
            conn.setRequestProperty(strings[18], hostsAuth);
          }
        }
      }
      boolean erreurOuverture = false;
      OutputStream out = null;
      OutputStreamWriter osw = null;
      String erreurOuvertureName = "";
      if(conn == null)
      {
        return false;
      }
      else
      {
        try
        {
          conn.setDoInput(true);
          // Also turns off redirects for every HttpURLConnection in the JVM; a 3xx response is
          // below 400, so it is treated as success and its body is read.
          HttpURLConnection.setFollowRedirects(false);
          conn.setInstanceFollowRedirects(false);
          if(accept == null || accept.equals(""))
          {
            accept = strings[4];
          }
          conn.setRequestProperty(strings[17], accept);
          String entetes = "";
          if(headers != null)
            entetes = headers.getString();
          if(!entetes.equals(""))
          {
            String[] lignes = ByteUtils.convertToRows(entetes);
            int j = 0;
            for(j = 0; j < lignes.length; ++j)
            {
              // Each line is split at its first colon, and lines with no colon or a colon at index
              // 0 are skipped; for example, X-A: 1 gives the name X-A and the value " 1", leading
              // space included.
              int pos = lignes[j].indexOf(':');
              if(pos > 0)
                conn.addRequestProperty(lignes[j].substring(0, pos), lignes[j].substring(pos + 1));
            }
          }
          // Because && binds tighter than ||, the credential header is sent when either the login
          // or the password is non-empty.
          if(login != null && (!login.equals("")) || (password != null && (!password.equals(""))))
          {
            conn.setRequestProperty(strings[19], NetworkUtils.buildHostPort(login, password));
          }
          // A null or empty charset becomes strings[2] before it is sent in the strings[3] header.
          if(charset != null)
          {
            if(charset.equals(""))
            {
              charset = strings[2];
            }
          }
          else
          {
            charset = strings[2];
          }
          conn.setRequestProperty(strings[3], charset);
          // An empty or missing body uses the method at strings[15] with no output; otherwise the
          // method at strings[9] is used and the body is written, as raw bytes for a binary memo
          // and as its string otherwise.
          if(body == null || body.isMemoBinaire())
          {
            if(body == null || body.getDonneeBinaire().length == 0)
            {
              conn.setRequestMethod(strings[15]);
            }
            else
            {
              conn.setDoOutput(true);
              conn.setRequestMethod(strings[9]);
              out = conn.getOutputStream();
              if(out != null)
              {
                out.write(body.getDonneeBinaire());
                out.flush();
              }
            }
          }
          else
          {
            String chaine = body.getString();
            if(chaine == null || chaine.equals(""))
            {
              conn.setRequestMethod(strings[15]);
            }
            else
            {
              conn.setDoOutput(true);
              conn.setRequestMethod(strings[9]);
              OutputStream textOut = conn.getOutputStream();
              osw = new OutputStreamWriter(textOut);
              osw.write(chaine);
              osw.flush();
            }
          }
          // getResponseCode makes the request complete and read the status; a code of 400 or
          // above, or any exception thrown above, marks the call as failed.
          if(conn.getResponseCode() >= 400)
            erreurOuverture = true;
        }
        catch(Exception e)
        {
          erreurOuvertureName = e.getMessage();
          erreurOuverture = true;
        }
        finally
        {
          if(osw != null)
          {
            try
            {
              osw.close();
            }
            catch(IOException ignored)
            {/* ignore */}
          }
          if(out != null)
          {
            try
            {
              out.close();
            }
            catch(IOException ignored)
            {/* ignore */}
          }
        }
        if(erreurOuverture)
        {
          String errorMessage = "";
          // Failures while reading the status are swallowed, so the thrown error still carries any
          // exception message saved earlier.
          try
          {
            errorMessage = conn.getResponseMessage();
            if(!errorMessage.equals(""))
              errorMessage += strings[14] + conn.getResponseCode() + "";
          }
          catch(Exception e)
          {
          }
          throw new WDErreurException(WDMSG.getMessage(strings[10]), errorMessage
              + (!erreurOuvertureName.equals("") ? "\n" + erreurOuvertureName : ""));
        }
        // Reached only on success; readResponse gets the file taken from the context at the start.
        readResponse(conn, fichierRetour);
        return true;
      }
    }
    catch(MalformedURLException malformedurlexception)
    {
      String errorMessage = WDMSG.getMessage(strings[8]) + "\n" + WDMSG.getMessage(strings[5]);
      throw new WDErreurException(errorMessage, malformedurlexception.getMessage());
    }
    catch(IOException exception)
    {
      // HTTPS failures add the extra message at strings[7]; IOExceptions from readResponse also
      // arrive here.
      if(useHttps)
      {
        throw new WDErreurException(WDMSG.getMessage(strings[8]) + "\n" + WDMSG.getMessage(strings[5]) + "\n" + WDMSG.getMessage(strings[7]),
            exception.getMessage());
      }
      throw new WDErreurException(WDMSG.getMessage(strings[8]) + "\n" + WDMSG.getMessage(strings[5]),
          exception.getMessage());
    }
  }

  private static boolean sslInitialized = false;

  private static final void installTrustAllSsl()
  {
    // The flag is set before the attempt, so a failed setup is not retried.
    sslInitialized = true;

    SSLContext sc = null;
    try
    {
      sc = SSLContext.getInstance(strings[1]);
      // With null key managers and null trust managers, SSLContext.init uses the provider
      // defaults; the resulting factory becomes the default for HTTPS connections opened
      // afterwards.
      sc.init(null, (TrustManager[]) null, new SecureRandom());
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }
    catch(Exception e)
    {
      DebugLog.logWarning(strings[0], e);
    }

  }

  /**
   * Captured at class initialization and set on each HTTPS connection in sendRequest.
   */
  static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

  /**
   * Returns the header text that readResponse joined for the last response in this call context.
   */
  public static final String getResponseHeaders()
  {
    ContentRecord content = WDAppelContexte.getOrCreateContexte(ContentRecord.class);
    return (content != null ? content.getName() : "");
  }

  public static final byte[] getResponseBody()
  {
    ContentRecord content = WDAppelContexte.getOrCreateContexte(ContentRecord.class);
    return (content != null ? content.getData() : null);
  }

  public static final int getConnectTimeout()
  {
    return timeout;
  }

  /**
   * XORs each character in place with a key that repeats every five positions, then interns the
   * result; for example, position 7 uses 7 % 5 = 2, so key 22.
   */
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for(int loop = 0; length > loop; loop++)
    {
      char ch = chars[loop];
      chars[loop] = (char) (ch ^ (switch(loop % 5)
      {
        case 0 -> 36;
        case 1 -> 78;
        case 2 -> 22;
        case 3 -> 102;
        default -> 94;
      }));
    }
    return new String(chars).intern();
  }

  private static char[] charsOf(String string)
  {
    final char[] chars = string.toCharArray();
    // A one-character array is XORed with 94 here, then decode applies key 36 at index 0, so the
    // character is transformed twice.
    if(chars.length == 1)
    { // cas où la chaine est de taille 1
      chars[0] ^= 94;
    }
    return chars;
  }
}
