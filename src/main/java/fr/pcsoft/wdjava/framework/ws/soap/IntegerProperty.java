/*
 * Keeps a SOAP integer as an int: each setter first passes the value to the parent class, then
 * stores its own copy, which is returned as a WDEntier, an Integer or text.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class IntegerProperty extends SoapValue
{
   private int value = 0;

   @Override
   public void setWdValue( final WDObjet wdValue )
   {
      super.setWdValue( wdValue );
      value = wdValue.getInt();
   }

   @Override
   public void setValue( final Object value )
   {
      super.setValue( value );
      if( value instanceof Number )
      {
         this.value = ((Number)value).intValue();
      }
      // A SoapObject with no child properties stands for an empty element and stores 0, as does
      // null; any other value is parsed from its toString text, so "42" gives 42.
      if( (value instanceof SoapObject) && ((SoapObject)value).getPropertyCount() == 0 )
      {
         this.value = 0;
      }
      else
      {
         this.value = (value != null) ? ValueConverter.parseInt( value.toString() ) : 0;
      }
   }

   @Override
   public WDObjet getWdValue()
   {
      return new WDEntier( value );
   }

   @Override
   public void reset()
   {
   }

   @Override
   public Object getValue()
   {
      return value;
   }

   @Override
   public Class getType()
   {
      return PropertyInfo.INTEGER_CLASS;
   }

   @Override
   public String toString()
   {
      return String.valueOf( value );
   }

}
