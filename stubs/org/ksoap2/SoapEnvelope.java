// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2;

import java.io.IOException;
import java.util.ArrayList;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A SOAP envelope: writes the request (Header from {@link #headerOut}, Body from {@link #bodyOut}) and reads the
 * answer (Header into {@link #headerIn}, Body into {@link #bodyIn}, a soap:Fault as a {@link SoapFault}).
 * Subclasses write and read the body content.
 */
public abstract class SoapEnvelope
{
   /** SOAP 1.1. */
   public static final int VER11 = 11;
   /** SOAP 1.2. */
   public static final int VER12 = 12;

   /**
    * VER11 and VER12 are 11 and 12 in this stub, while ksoap2 uses 110 and 120 (and also has
    * VER10), so code should compare against the constants, not literal numbers.
    */
   public final int version;
   /** Namespace of the envelope elements, depending on the version. */
   public final String env;
   public final String xsd = "http://www.w3.org/2001/XMLSchema";
   public final String xsi = "http://www.w3.org/2001/XMLSchema-instance";

   /** Body read from the answer (a {@link SoapFault} for a fault). */
   public Object bodyIn;
   /** Body to send. */
   public Object bodyOut;
   /** Header elements read from the answer, or null. */
   public Element[] headerIn;
   /** Header elements to send, or null. */
   public Element[] headerOut;

   public SoapEnvelope( final int version )
   {
      this.version = version;
      env = version == VER12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
   }

   /**
    * Writes the whole envelope.
    */
   public void write( final XmlSerializer writer ) throws IOException
   {
      // No "c" prefix for the SOAP encoding namespace is declared here; ksoap2 declares it next to
      // i, d and v.
      writer.setPrefix( "v", env );
      writer.setPrefix( "i", xsi );
      writer.setPrefix( "d", xsd );
      writer.startTag( env, "Envelope" );
      // The Header element is left out when headerOut is null or empty, whereas ksoap2 always
      // writes a Header, empty if need be.
      if( headerOut != null && headerOut.length > 0 )
      {
         writer.startTag( env, "Header" );
         for( final Element element : headerOut )
         {
            element.write( writer );
         }
         writer.endTag( env, "Header" );
      }
      writer.startTag( env, "Body" );
      writeBody( writer );
      writer.endTag( env, "Body" );
      writer.endTag( env, "Envelope" );
   }

   /**
    * Writes the content of the Body element.
    */
   public abstract void writeBody( XmlSerializer writer ) throws IOException;

   /**
    * Reads a whole envelope from a namespace-aware parser placed at the start of the document.
    */
   public void parse( final XmlPullParser parser ) throws IOException, XmlPullParserException
   {
      bodyIn = null;
      headerIn = null;
      parser.nextTag();
      parser.require( XmlPullParser.START_TAG, env, "Envelope" );
      parser.nextTag();
      if( isEnvElement( parser, "Header" ) )
      {
         final ArrayList<Element> headers = new ArrayList<Element>();
         parser.nextTag();
         while( parser.getEventType() == XmlPullParser.START_TAG )
         {
            headers.add( readElement( parser ) );
         }
         parser.require( XmlPullParser.END_TAG, env, "Header" );
         headerIn = headers.toArray( new Element[headers.size()] );
         parser.nextTag();
      }
      parser.require( XmlPullParser.START_TAG, env, "Body" );
      parser.nextTag();
      if( isEnvElement( parser, "Fault" ) )
      {
         bodyIn = new SoapFault( faultMessage( readElement( parser ) ) );
      }
      else
      {
         parseBody( parser );
      }
      parser.require( XmlPullParser.END_TAG, env, "Body" );
      parser.nextTag();
      parser.require( XmlPullParser.END_TAG, env, "Envelope" );
   }

   /**
    * Reads the content of the Body element: called on the start tag of its first child (or on the end tag of an empty
    * Body), returns on the end tag of the Body.
    */
   protected abstract void parseBody( XmlPullParser parser ) throws IOException, XmlPullParserException;

   private boolean isEnvElement( final XmlPullParser parser, final String name ) throws XmlPullParserException
   {
      return parser.getEventType() == XmlPullParser.START_TAG && name.equals( parser.getName() ) && env.equals( parser.getNamespace() );
   }

   /**
    * Reads the element at the parser into a kdom element and moves to the next tag.
    */
   private static Element readElement( final XmlPullParser parser ) throws IOException, XmlPullParserException
   {
      final Element element = new Element().createElement( parser.getNamespace(), parser.getName() );
      element.parse( parser );
      if( parser.getEventType() != XmlPullParser.START_TAG && parser.getEventType() != XmlPullParser.END_TAG )
      {
         parser.nextTag();
      }
      return element;
   }

   private static String faultMessage( final Element fault )
   {
      Element text = child( fault, "faultstring" );
      if( text == null )
      {
         final Element reason = child( fault, "Reason" );
         text = reason != null ? child( reason, "Text" ) : null;
      }
      if( text == null )
      {
         return null;
      }
      final StringBuilder message = new StringBuilder();
      for( int i = 0; i < text.getChildCount(); i++ )
      {
         if( text.isText( i ) )
         {
            message.append( text.getText( i ) );
         }
      }
      return message.toString();
   }

   private static Element child( final Element parent, final String name )
   {
      final int index = parent.indexOf( null, name, 0 );
      return index >= 0 ? parent.getElement( index ) : null;
   }
}
