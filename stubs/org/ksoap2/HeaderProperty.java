// Small stand-in for the ksoap2 library, written for this project.
package org.ksoap2;

/**
 * An HTTP header (name and value), sent with a SOAP request or read from its answer.
 */
public class HeaderProperty
{
   /**
    * Final in this stub; ksoap2's HeaderProperty also has setKey and setValue.
    */
   private final String key;
   private final String value;

   public HeaderProperty( final String key, final String value )
   {
      this.key = key;
      this.value = value;
   }

   public String getKey()
   {
      return key;
   }

   public String getValue()
   {
      return value;
   }
}
