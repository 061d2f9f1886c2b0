/*
 * Keeps a SOAP string value, set from a WD object or from a SOAP response value, and returns it as
 * a WDChaine, the String itself or text.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class StringProperty extends SoapValue
{
   private String value = "";

   @Override
   public void setWdValue( final WDObjet wdValue )
   {
      super.setWdValue( wdValue );
      value = wdValue.getString();
   }

   @Override
   public void setValue( final Object value )
   {
      super.setValue( value );
      // A SoapObject with no child properties or a null value becomes the empty string; anything
      // else is stored through its toString.
      if( (value instanceof SoapObject) && ((SoapObject)value).getPropertyCount() == 0 )
      {
         this.value = "";
      }
      else
      {
         this.value = (value != null) ? value.toString() : "";
      }
   }

   @Override
   public WDObjet getWdValue()
   {
      return new WDChaine( value );
   }

   @Override
   public void reset()
   {
      // Sets null rather than the "" default, so getValue and toString return null until a setter
      // runs again.
      value = null;
   }

   @Override
   public Object getValue()
   {
      return value;
   }

   @Override
   public Class getType()
   {
      return PropertyInfo.STRING_CLASS;
   }

   @Override
   public String toString()
   {
      return value;
   }

}
