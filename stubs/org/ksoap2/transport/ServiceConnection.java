// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP connection of an {@link HttpTransportSE} call.
 */
public class ServiceConnection
{
   /**
    * ksoap2's ServiceConnection is an interface, implemented by ServiceConnectionSE; this is a
    * class wrapping HttpURLConnection.
    */
   final HttpURLConnection connection;

   ServiceConnection( final URL url, final int timeout ) throws IOException
   {
      connection = (HttpURLConnection)url.openConnection();
      connection.setConnectTimeout( timeout );
      connection.setReadTimeout( timeout );
      connection.setUseCaches( false );
   }

   public void disconnect() throws IOException
   {
      connection.disconnect();
   }
}
