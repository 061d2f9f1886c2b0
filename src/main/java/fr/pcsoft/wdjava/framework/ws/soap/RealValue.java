package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import org.ksoap2.serialization.SoapObject;

public class RealValue extends SoapValue
{
   private double value=0;

   @Override
   public void setWdValue(WDObjet data)
   {
      super.setWdValue(data);
      this.value=data.getDouble();
   }
   
   @Override
   public void setValue(Object value)
   {
      super.setValue(value);
      if(value instanceof Number)
         this.value=((Number)value).doubleValue();
      if(value instanceof SoapObject && ((SoapObject)value).getPropertyCount()==0)
         this.value=0;
      else
      {
         this.value= value!=null ? ValueConverter.parseDouble(value.toString()) : 0;
      }
   }

   /**
    * Renvoie la valeur du noeud sans la convertir.
    * 
    * @return une instance de WDObjet.
    */
   @Override
   public WDObjet getWdValue()
   {
      return new WDReel(this.value);
   }
   
   @Override
   public void reset()
   {
   }

   /**
    * Renvoie la valeur du noeud sous une forme compatible avec le framework de webservice.
    * 
    * @return un Object.
    */
   @Override
   public Object getValue()
   {
      return this.value;
   }

   /**
    * Renvoie le type de donnee du noeud.
    * 
    * @return une classe Java.
    */
   @Override
   public Class getType()
   {
      return Double.class;
   }

   @Override
   public String toString()
   {
      return String.valueOf(value);
   }
}
