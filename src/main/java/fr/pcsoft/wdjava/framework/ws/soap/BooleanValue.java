package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class BooleanValue extends SoapValue
{
   private boolean value = false;

   @Override
   public void setWdValue(WDObjet data)
   {
      super.setWdValue(data);
      this.value = data.getBoolean();
   }

   @Override
   public void setValue(Object value)
   {
      super.setValue(value);
      if (value instanceof Boolean)
         this.value= (boolean) ((Boolean) value);

      if (value instanceof SoapObject
            && ((SoapObject) value).getPropertyCount() == 0)
         this.value=false;
      else
         this.value=value!=null ? ValueConverter
               .parseBoolean(value.toString()) : false;
   }

   /**
    * Renvoie la valeur du neud sans la convertir.
    * 
    * @return une instance de WDObjet.
    */
   @Override
   public WDObjet getWdValue()
   {
      return new WDBooleen(this.value);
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
      return PropertyInfo.BOOLEAN_CLASS;
   }

   @Override
   public String toString()
   {
      return String.valueOf(this.value);
   }
}
