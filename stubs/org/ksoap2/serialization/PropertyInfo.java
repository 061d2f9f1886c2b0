// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2.serialization;

/**
 * Description of a property of a {@link SoapObject} or a {@link KvmSerializable}: element name and namespace, Java
 * type, flags, and (for a {@link SoapObject}) the value.
 */
public class PropertyInfo
{
   public static final Class OBJECT_CLASS  = Object.class;
   public static final Class STRING_CLASS  = String.class;
   public static final Class INTEGER_CLASS = Integer.class;
   public static final Class LONG_CLASS    = Long.class;
   public static final Class BOOLEAN_CLASS = Boolean.class;

   public String name;
   public String namespace;
   /**
    * Declared as Class in this stub; in ksoap2 the type field and setType take an Object.
    */
   public Class  type = OBJECT_CLASS;
   /** Bit 1: the property has no value and is left out when writing. */
   public int    flags;
   Object        value;

   public String getName()
   {
      return name;
   }

   public void setName( final String name )
   {
      this.name = name;
   }

   public void setNamespace( final String namespace )
   {
      this.namespace = namespace;
   }

   public void setType( final Class type )
   {
      this.type = type;
   }

   public void setValue( final Object value )
   {
      this.value = value;
   }
}
