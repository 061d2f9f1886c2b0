package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDObjet;

public abstract class ObjectValue extends SoapValue
{
   protected WDObjet value=null;

   /**
    * Renvoie la valeur du noeud sans la convertir.
    * 
    * @return une instance de WDObjet.
    */
   @Override
   public WDObjet getWdValue()
   {
      return value;
   }
   
   /**
    * Nettoie et initialise le noeud.
    */
   @Override
   public void reset()
   {
      if (value!=null)
      {
         value.release();
         value=null;
      }
   }

   /**
    * Renvoie le type de donnee du noeud.
    * 
    * @return une classe Java.
    */
   @Override
   public Class getType()
   {
      return getClass();
   }

   @Override
   public String toString()
   {
      return getValue().toString();
   }
}
