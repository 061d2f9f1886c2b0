/*
 * Iterates an IndexedCollection through the BaseParcours hooks using a 1-based index. It reads
 * each element with getElementByIndice(index - 1) and stops at the first null result. Each
 * element, cloned when requested, is kept in current and exposed through getVariableParcours.
 * onAdvance publishes the index and count, and finParcours copies the last element into the target
 * variable.
 */
package fr.pcsoft.wdjava.framework.pourtout.parcours;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.IndexedCollection;

/**
 * Déclaration de la classe de parcours des collections.
 */
public class CollectionParcours extends BaseParcours
{
   protected IndexedCollection collection         = null;
   /**
    * 1-based position of current; it starts at 1 going forward or at the total element count going
    * backward.
    */
   private long                     index              = 0;
   private WDObjet                  current            = null;

   public CollectionParcours(IndexedCollection collection1, WDObjet target1, WDObjet indexTarget, WDObjet countTarget, boolean forward, boolean cloneElements)
   {
    super(target1, indexTarget, countTarget,null, forward,cloneElements);
    // Assigned after super returns, so prepare and initialize, called from the base constructor,
    // cannot use the collection; both are empty here.
    this.collection = collection1;
   }

   protected boolean startForward()
   {
      boolean ok = false;
      this.index = 1;
      WDObjet temp = this.collection.getElementByIndice(this.index - 1);
      // Only non-null elements are cloned, which keeps null as the end-of-walk signal.
      if(this.cloneElements && temp!=null)
      {
         temp = temp.getClone();
      }
      if (temp != null)
      {
         this.current = temp;
         ok = true;
      }
      return ok;
   }

   protected void initialize()
   { // Rien de plus a faire
   }

   protected void prepare()
   { // Rien de plus a faire
   }

   protected boolean startBackward()
   {
      boolean ok = false;
      // Example: with 3 elements the backward walk reads positions 2, 1, 0 and publishes indices
      // 3, 2, 1.
      this.index = this.collection.getNbElementTotal();
      WDObjet temp = this.collection.getElementByIndice(this.index - 1);
      if(this.cloneElements && temp!=null)
      {
         temp = temp.getClone();
      }
      if (temp != null)
      {
         this.current = temp;
         ok = true;
      }
      return ok;
   }

   protected void onAdvance()
   {
      if (this.indexTarget != null)
      {
         this.indexTarget.setValeur(this.index);
      }
      
      if(this.countTarget!=null)
      {
         this.countTarget.setValeur(this.count);
      }
   }

   protected boolean advanceForward()
   {
      boolean ok = false;
      this.index++;
      WDObjet temp = this.collection.getElementByIndice(this.index - 1);
      
      if(this.cloneElements && temp!=null)
      {
         temp = temp.getClone();
      }
      if (temp != null)
      {
         this.current = temp;
         ok = true;
      }
      return ok;
   }

   protected boolean advanceBackward()
   {
      boolean ok = false;
      this.index--;
      WDObjet temp = this.collection.getElementByIndice(this.index - 1);
      if(this.cloneElements && temp!=null)
      {
         temp = temp.getClone();
      }
      if (temp != null)
      {
         this.current = temp;
         ok = true;
      }
      return ok;
   }

   public void release()
   {      
      super.release();
      this.current = null;
      this.collection = null;
   }//Fin de release()

   public void finParcours()
   {
      if (this.current != null)
      {
         // The target variable receives only the last element reached, here at the end of the
         // loop, not during iteration.
         this.target.setValeur(this.current);
      }
   }

   public final Object getElementCourant()
   {
      return this.getVariableParcours();
   }

   public final WDObjet getSource()
   {
      return (WDObjet) this.collection;
   }

   public final WDObjet getVariableParcours()
   {
      return this.current;
   }

}
