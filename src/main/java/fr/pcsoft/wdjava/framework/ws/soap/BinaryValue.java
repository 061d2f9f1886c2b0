package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ws.soap.marshal.ByteArrayMarshal;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

public class BinaryValue extends SoapValue
{
   private byte[] data = null;

   @Override
   public void setWdValue(WDObjet value)
   {
      super.setWdValue(value);
      this.data = value.getDonneeBinaire();
   }

   @Override
   public void setValue(Object value)
   {
      super.setValue(value);
      if (value instanceof byte[])
         this.data= (byte[]) value;
      else
         if (value!=null)
            this.data=ByteUtils.toByteArray(ValueConverter.encodeString(value.toString()));
         else
            this.data=new byte[0];
   }
   
   /**
    * Renvoie la valeur du neud sans la convertir.
    * 
    * @return une instance de WDObjet.
    */
   @Override
   public WDObjet getWdValue()
   {
      return new WDChaine(this.data);
   }

   /**
    * Nettoie et initialise le noeud.
    */
   @Override
   public void reset()
   {
      this.data=null;
   }

   /**
    * Renvoie la valeur du noeud sous une forme compatible avec le framework de webservice.
    * 
    * @return un Object.
    */
   @Override
   public Object getValue()
   {
      return this.data;
   }

   /**
    * Renvoie le type de donnee du noeud.
    * 
    * @return une classe Java.
    */
   @Override
   public Class getType()
   {
      return ByteArrayMarshal.BYTE_ARRAY_CLASS;
   }

   @Override
   public String toString()
   {
      return "";
   }
}
