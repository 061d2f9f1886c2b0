// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Envelope whose body is written from a {@link SoapObject} / {@link KvmSerializable} tree and read back into
 * {@link SoapObject}s, strings and the values of the registered {@link Marshal}s.
 */
public class SoapSerializationEnvelope extends SoapEnvelope
{
   /**
    * Child elements whose namespace is not given by their property take the namespace of their parent (instead of
    * none).
    */
   public boolean dotNet;
   /**
    * No xsi:type attribute is written (otherwise values of a registered type carry one).
    */
   public boolean implicitTypes;

   /** Class to {namespace, type name, class, marshal}. */
   private final HashMap<Class, Object[]> classMappings = new HashMap<Class, Object[]>();
   /** "{namespace}name" to the same. */
   private final HashMap<String, Object[]> typeMappings = new HashMap<String, Object[]>();

   public SoapSerializationEnvelope( final int version )
   {
      super( version );
   }

   /**
    * Maps the schema type <code>namespace:name</code> to <code>clazz</code>, read and written by <code>marshal</code>.
    */
   public void addMapping( final String namespace, final String name, final Class clazz, final Marshal marshal )
   {
      final Object[] info = { namespace, name, clazz, marshal };
      classMappings.put( clazz, info );
      typeMappings.put( "{" + namespace + "}" + name, info );
   }

   public void setOutputSoapObject( final Object soapObject )
   {
      bodyOut = soapObject;
   }

   /**
    * Returns the first property of the body read (the result), or null if it has none.
    * 
    * @throws SoapFault if the answer was a fault.
    */
   public Object getResponse() throws SoapFault
   {
      if( bodyIn instanceof SoapFault )
      {
         throw (SoapFault)bodyIn;
      }
      if( bodyIn instanceof SoapObject )
      {
         final SoapObject body = (SoapObject)bodyIn;
         return body.getPropertyCount() > 0 ? body.getProperty( 0 ) : null;
      }
      return bodyIn;
   }

   /**
    * Writes {@link #bodyOut} as one element (for a {@link SoapObject}: its namespace and name).
    */
   @Override
   public void writeBody( final XmlSerializer writer ) throws IOException
   {
      // No id or c:root attributes are written on the body element, unlike ksoap2, whose
      // adornments are on by default.
      final Object[] info = getInfo( null, bodyOut );
      writeElement( writer, (String)info[0], (String)info[1], bodyOut, null );
   }

   /**
    * Returns {namespace, type name, class, marshal} for a value declared as <code>type</code> (may be null): the mapping
    * of that class or of the instance's class, the own namespace and name of a {@link SoapObject}, else
    * {null, null, type, null}.
    */
   protected Object[] getInfo( final Class type, final Object instance )
   {
      if( instance instanceof SoapObject )
      {
         final SoapObject object = (SoapObject)instance;
         return new Object[] { object.namespace, object.name, null, null };
      }
      Object[] info = type != null ? classMappings.get( type ) : null;
      if( info == null && instance != null )
      {
         info = classMappings.get( instance.getClass() );
      }
      return info != null ? info : new Object[] { null, null, type, null };
   }

   /**
    * Writes the properties of <code>object</code> as child elements of the element being written.
    */
   protected void writeObjectBody( final XmlSerializer writer, final KvmSerializable object ) throws IOException
   {
      final String parentNamespace = object instanceof SoapObject ? ((SoapObject)object).namespace : writer.getNamespace();
      final int count = object.getPropertyCount();
      for( int i = 0; i < count; i++ )
      {
         final PropertyInfo info = new PropertyInfo();
         info.namespace = dotNet ? parentNamespace : "";
         object.getPropertyInfo( i, null, info );
         if( (info.flags & 1) == 0 )
         {
            writeElement( writer, info.namespace, info.name, object.getProperty( i ), info.type );
         }
      }
   }

   private void writeElement( final XmlSerializer writer, final String namespace, final String name, final Object value, final Class type )
         throws IOException
   {
      writer.startTag( namespace, name );
      if( value != null )
      {
         final Object[] info = getInfo( type, value );
         final Marshal marshal = (Marshal)info[3];
         if( marshal != null && !implicitTypes )
         {
            writer.attribute( xsi, "type", writer.getPrefix( (String)info[0], true ) + ":" + info[1] );
         }
         if( marshal != null )
         {
            marshal.writeInstance( writer, value );
         }
         else if( value instanceof KvmSerializable )
         {
            writeObjectBody( writer, (KvmSerializable)value );
         }
         else
         {
            // Values without a registered mapping are written with toString and no xsi:type,
            // including strings, numbers and booleans. ksoap2 maps these types by default and
            // types them as d:string, d:int and so on unless implicitTypes is set.
            writer.text( value.toString() );
         }
      }
      writer.endTag( namespace, name );
   }

   /**
    * Reads the body elements; the first one becomes {@link #bodyIn}.
    */
   @Override
   protected void parseBody( final XmlPullParser parser ) throws IOException, XmlPullParserException
   {
      while( parser.getEventType() == XmlPullParser.START_TAG )
      {
         final Object value = read( parser );
         if( bodyIn == null )
         {
            bodyIn = value;
         }
         parser.nextTag();
      }
   }

   /**
    * Reads the element at the parser: through the marshal of its xsi:type if one is registered, else as its text if it
    * has only text, else as a {@link SoapObject} of its child elements (empty when the element is empty). Returns on
    * its end tag.
    */
   private Object read( final XmlPullParser parser ) throws IOException, XmlPullParserException
   {
      final String namespace = parser.getNamespace();
      final String name = parser.getName();
      final String xsiType = parser.getAttributeValue( xsi, "type" );
      if( xsiType != null )
      {
         final int colon = xsiType.indexOf( ':' );
         final String typeNamespace = parser.getNamespace( colon < 0 ? null : xsiType.substring( 0, colon ) );
         final Object[] info = typeMappings.get( "{" + typeNamespace + "}" + xsiType.substring( colon + 1 ) );
         if( info != null && info[3] != null )
         {
            final PropertyInfo expected = new PropertyInfo();
            expected.name = name;
            expected.namespace = namespace;
            expected.type = (Class)info[2];
            return ((Marshal)info[3]).readInstance( parser, namespace, name, expected );
         }
      }
      // xsi:nil, href and id attributes are not looked at here; ksoap2 reads xsi:nil="true" as
      // null and resolves multi-ref hrefs.
      final SoapObject object = new SoapObject( namespace, name );
      final StringBuilder text = new StringBuilder();
      while( parser.next() != XmlPullParser.END_TAG )
      {
         if( parser.getEventType() == XmlPullParser.START_TAG )
         {
            final PropertyInfo child = new PropertyInfo();
            child.name = parser.getName();
            child.namespace = parser.getNamespace();
            child.value = read( parser );
            object.addProperty( child );
         }
         else if( parser.getEventType() == XmlPullParser.TEXT )
         {
            text.append( parser.getText() );
         }
      }
      // A text-only element becomes a plain String here, where ksoap2 gives a SoapPrimitive
      // holding its namespace, name and text.
      return object.getPropertyCount() == 0 && text.length() > 0 ? text.toString() : object;
   }
}
