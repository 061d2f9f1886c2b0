/*
 * Keeps a SOAP long as a long: each setter first passes the value to the parent class, then stores
 * its own copy, which is returned as a WDEntier8, a Long or text.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LongProperty extends SoapValue
{
   private long value = 0;

   @Override
   public void setWdValue( final WDObjet wdValue )
   {
      super.setWdValue( wdValue );
      value = wdValue.getLong();
   }

   @Override
   public void setValue( final Object value )
   {
      super.setValue( value );
      if( value instanceof Number )
      {
         this.value = ((Number)value).longValue();
      }
      // A SoapObject with no child properties stands for an empty element and stores 0L, as does
      // null; any other value is parsed from its toString text by ValueConverter.parseLong.
      if( (value instanceof SoapObject) && ((SoapObject)value).getPropertyCount() == 0 )
      {
         this.value = 0L;
      }
      else
      {
         this.value = (value != null) ? ValueConverter.parseLong( value.toString() ) : 0L;
      }
   }

   @Override
   public WDObjet getWdValue()
   {
      return new WDEntier8( value );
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
      return PropertyInfo.LONG_CLASS;
   }

   @Override
   public String toString()
   {
      return String.valueOf( value );
   }

}
