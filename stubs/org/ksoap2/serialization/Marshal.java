// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Reads and writes the text of elements of an XML schema type, registered on an envelope with
 * {@link SoapSerializationEnvelope#addMapping(String, String, Class, Marshal)}.
 */
public interface Marshal
{
   /**
    * Reads the value of the element at the parser (on its start tag); returns on its end tag.
    */
   Object readInstance( XmlPullParser parser, String namespace, String name, PropertyInfo expected ) throws IOException, XmlPullParserException;

   /**
    * Writes the content of the element already started.
    */
   void writeInstance( XmlSerializer writer, Object instance ) throws IOException;

   void register( SoapSerializationEnvelope envelope );
}
