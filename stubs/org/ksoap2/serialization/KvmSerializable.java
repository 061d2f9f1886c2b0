// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object written and read as an XML element whose children are its indexed properties.
 */
public interface KvmSerializable
{
   Object getProperty( int index );

   int getPropertyCount();

   void setProperty( int index, Object value );

   /**
    * Fills <code>info</code> (name, namespace, type, flags) for the property at <code>index</code>.
    */
   void getPropertyInfo( int index, Hashtable properties, PropertyInfo info );
}
