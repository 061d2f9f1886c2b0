/*
 * Stores an xsd:dateTime leaf as a WDDateHeure in the inherited value field; setWdValue fills it
 * from a framework value, setValue from wire data, and getValue returns ISO text, or an empty
 * string while unset.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class DateTimeValue extends ObjectValue
{

   @Override
   public void setWdValue(WDObjet data)
   {
      super.setWdValue(data);
      WDDateHeure maValeur = (WDDateHeure) data.checkType(WDDateHeure.class);
      // A null from checkType falls back to ValueConverter.toDateTime; otherwise the clone is
      // kept, so that reset, which releases value, acts on the clone rather than the caller's
      // object.
      if (maValeur == null)
         this.value = ValueConverter.toDateTime(data,true,true);
      else
      {
         this.value = maValeur.getClone();
      }
   }
   
   @Override
   public void setValue(Object value)
   {
      super.setValue(value);
      // A Date is formatted and wrapped, a SoapObject with zero properties gives a default
      // WDDateHeure, and anything else is parsed from its text, null as an empty string.
      if(value instanceof Date)
         this.value=new WDDateHeure(ValueConverter.formatDate((Date) value));   
      else if(value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0)
         this.value=new WDDateHeure();   
      else
      {
         WDDateHeure d=new WDDateHeure();
         this.value=ValueConverter.fillDateTime(value!=null ? value.toString() : "",d);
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
      return this.value!=null ? ValueConverter.toIsoDateTimeBuffered((WDDateHeure) this.value) : "";
   }
}
