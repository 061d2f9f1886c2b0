// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends a SOAP envelope by HTTP POST to a URL and reads the answer into the same envelope.
 */
public class HttpTransportSE
{
   private final String url;
   /** Connect and read timeout, in milliseconds. */
   private final int    timeout;

   /** When true, {@link #call} keeps the request XML in {@link #requestDump}. */
   public boolean       debug;
   /**
    * Only the request is kept; ksoap2 also fills responseDump with the answer when debug is set.
    */
   public String        requestDump;

   /**
    * Transport to <code>url</code> with a 20 s timeout.
    */
   public HttpTransportSE( final String url )
   {
      this( url, 20000 );
   }

   /**
    * Transport to <code>url</code>; <code>timeout</code> in milliseconds.
    */
   public HttpTransportSE( final String url, final int timeout )
   {
      this.url = url;
      this.timeout = timeout;
   }

   /**
    * Returns the path part of the URL (the whole URL if it cannot be parsed).
    */
   public String getPath()
   {
      try
      {
         return new URL( url ).getPath();
      }
      catch( final MalformedURLException e )
      {
         return url;
      }
   }

   /**
    * Posts <code>envelope</code> with the SOAP action and the given extra headers (may be null), then parses the
    * answer (also an error answer carrying XML, i.e. a fault) into <code>envelope</code>.
    * 
    * @return the headers of the answer.
    * @throws IOException on a connection error or an HTTP error without an XML body.
    */
   public List<HeaderProperty> call( final String soapAction, final SoapEnvelope envelope, final List<HeaderProperty> headers )
         throws IOException, XmlPullParserException
   {
      final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      final KXmlSerializer writer = new KXmlSerializer();
      writer.setOutput( buffer, "UTF-8" );
      envelope.write( writer );
      writer.flush();
      final byte[] request = buffer.toByteArray();
      if( debug )
      {
         requestDump = new String( request, "UTF-8" );
      }

      final HttpURLConnection connection = getServiceConnection().connection;
      connection.setRequestMethod( "POST" );
      connection.setDoOutput( true );
      // ksoap2 sends SOAPAction with the action as given, not wrapped in quotes. For SOAP 1.2 it
      // uses a plain application/soap+xml;charset=utf-8 content type. In this stub the action is
      // always quoted and, for 1.2, put into the content type.
      if( envelope.version == SoapEnvelope.VER12 )
      {
         connection.setRequestProperty( "Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"" );
      }
      else
      {
         connection.setRequestProperty( "Content-Type", "text/xml;charset=utf-8" );
         connection.setRequestProperty( "SOAPAction", "\"" + soapAction + "\"" );
      }
      if( headers != null )
      {
         for( final HeaderProperty header : headers )
         {
            connection.setRequestProperty( header.getKey(), header.getValue() );
         }
      }
      connection.setFixedLengthStreamingMode( request.length );
      final OutputStream out = connection.getOutputStream();
      out.write( request );
      out.close();

      final int code = connection.getResponseCode();
      final List<HeaderProperty> answerHeaders = new ArrayList<HeaderProperty>();
      for( final Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet() )
      {
         if( field.getKey() != null )
         {
            for( final String value : field.getValue() )
            {
               answerHeaders.add( new HeaderProperty( field.getKey(), value ) );
            }
         }
      }
      final InputStream in;
      if( code < 400 )
      {
         in = connection.getInputStream();
      }
      else
      {
         in = connection.getErrorStream();
         final String type = connection.getContentType();
         if( in == null || type == null || type.indexOf( "xml" ) < 0 )
         {
            throw new IOException( "HTTP " + code + " " + connection.getResponseMessage() );
         }
      }
      try
      {
         final KXmlParser parser = new KXmlParser();
         parser.setFeature( XmlPullParser.FEATURE_PROCESS_NAMESPACES, true );
         parser.setInput( in, null );
         envelope.parse( parser );
      }
      finally
      {
         in.close();
      }
      return answerHeaders;
   }

   /**
    * Opens the HTTP connection to the URL.
    */
   protected ServiceConnection getServiceConnection() throws IOException
   {
      return new ServiceConnection( new URL( url ), timeout );
   }
}
