/*
 * Stores an xsd:date leaf as a WDDate in the inherited value field; setWdValue fills it from a
 * framework value, setValue from wire data, and getValue returns date text, or an empty string
 * while unset.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class DateValue extends ObjectValue
{

   @Override
   public void setWdValue(WDObjet data)
   {
      super.setWdValue(data);
      WDDate maValeur = (WDDate) data.checkType(WDDate.class);
      // A null from checkType falls back to ValueConverter.toDate; otherwise the clone is kept, so
      // that reset, which releases value, acts on the clone rather than the caller's object.
      if (maValeur == null)
         this.value = ValueConverter.toDate(data,true,true);
      else
      {
         this.value = maValeur.getClone();
      }
   }
   
   @Override
   public void setValue(Object value)
   {
      super.setValue(value);
      // A Date is formatted and wrapped, a SoapObject with zero properties gives a default WDDate,
      // and anything else is parsed by fillDate from its text, null as an empty string.
      if(value instanceof Date)
         this.value=new WDDate(ValueConverter.formatDateTime((Date) value));   
      else if(value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0)
         this.value=new WDDate();   
      else
      {
         WDDate d=new WDDate();
         this.value=ValueConverter.fillDate(value!=null ? value.toString() : "",d);
      }
   }

   /**
    * Renvoie la valeur du noeud sous une forme compatible avec le framework de webservice.
    * 
    * @return un Object.
    */
   @Override
   public Object getValue()
   {
      return this.value!=null ? ValueConverter.toDateString((WDDate) this.value) : "";
   }
}
