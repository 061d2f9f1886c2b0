// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A generic XML element (namespace and name) with a list of named properties; the request body and the elements of
 * an answer that have child elements or no content.
 */
public class SoapObject implements KvmSerializable
{
   final String namespace;
   final String name;
   private final ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

   public SoapObject( final String namespace, final String name )
   {
      this.namespace = namespace;
      this.name = name;
   }

   /**
    * Adds a property (name, namespace, type and value taken from <code>info</code>).
    */
   public void addProperty( final PropertyInfo info )
   {
      // The only way to add a property in this stub; ksoap2's SoapObject also has
      // addProperty(name, value) and lookups by property name.
      properties.add( info );
   }

   @Override
   public int getPropertyCount()
   {
      return properties.size();
   }

   @Override
   public Object getProperty( final int index )
   {
      return properties.get( index ).value;
   }

   @Override
   public void setProperty( final int index, final Object value )
   {
      properties.get( index ).value = value;
   }

   @Override
   public void getPropertyInfo( final int index, final Hashtable table, final PropertyInfo info )
   {
      final PropertyInfo property = properties.get( index );
      info.name = property.name;
      if( property.namespace != null )
      {
         info.namespace = property.namespace;
      }
      info.type = property.type;
      info.flags = property.flags;
   }
}
