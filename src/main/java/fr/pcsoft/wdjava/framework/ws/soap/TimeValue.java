/*
 * Stores an xsd:time leaf as a WDHeure in the inherited value field; setWdValue fills it from a
 * framework value, setValue from wire data, and getValue returns compact time text, or an empty
 * string while unset.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class TimeValue extends ObjectValue
{

   @Override
   public void setWdValue(WDObjet data)
   {
      super.setWdValue(data);
      WDHeure maValeur = (WDHeure) data.checkType(WDHeure.class);
      // A null from checkType falls back to ValueConverter.toTime; otherwise the clone is kept, so
      // that reset, which releases value, acts on the clone rather than the caller's object.
      if (maValeur == null)
         this.value = ValueConverter.toTime(data,true);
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
      // WDHeure, and anything else is parsed by fillTime from its text, null as an empty string.
      if(value instanceof Date)
         this.value=new WDHeure(ValueConverter.formatDateIso((Date) value));   
      else if(value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0)
         this.value=new WDHeure();   
      else
      {
         WDHeure d=new WDHeure();
         this.value=ValueConverter.fillTime(value!=null ? value.toString() : "",d);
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
      return this.value!=null ? ValueConverter.toCompactTime((WDHeure) this.value) : "";
   }
}
