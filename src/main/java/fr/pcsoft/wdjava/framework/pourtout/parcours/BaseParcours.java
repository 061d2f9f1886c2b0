/*
 * Provides the shared loop logic for iterators. The first testParcours call goes to startForward
 * or startBackward, and later calls go to advanceForward or advanceBackward. Each success bumps
 * the count before onAdvance lets the subclass publish its state.
 */
package fr.pcsoft.wdjava.framework.pourtout.parcours;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Déclaration de la classe de base des parcours.
 */
public abstract class BaseParcours implements IWDParcours
{
   protected WDObjet              target        = null;
   protected WDObjet              indexTarget   = null;
   protected WDObjet              extraTarget   = null;
   protected WDObjet              countTarget   = null;
   protected long                 count         = 0;
   protected boolean              forward       = true;
   /**
    * False until the first testParcours call, which uses it to choose between the start and
    * advance hooks.
    */
   private boolean                started       = false;
   /**
    * Read by subclasses such as CollectionParcours to clone each element before exposing it.
    */
   protected boolean              cloneElements = false;

   protected BaseParcours(WDObjet target1, WDObjet indexTarget , WDObjet countTarget, WDObjet extraTarget , boolean forward,boolean cloneElements)
   {
    this.target = target1;
    this.indexTarget = indexTarget;
    this.countTarget = countTarget;
    this.forward = forward;
    this.cloneElements=cloneElements;
    this.extraTarget = extraTarget;
    // prepare then initialize run inside this constructor, before a subclass constructor body sets
    // its own fields, so these hooks see those fields still at their defaults.
    this.prepare();
    this.initialize();
   }


   abstract protected void initialize();

   abstract protected void prepare();

   abstract protected boolean startForward();

   abstract protected boolean startBackward();

   abstract protected void onAdvance();

   abstract protected boolean advanceForward();

   abstract protected boolean advanceBackward();

   public void release()
   {
      this.target = null;
      this.indexTarget = null;
      this.countTarget = null;
   }//Fin de release()

   public boolean testParcours()
   {
      boolean ok = true;
      if (!this.started)
      {
         this.started = true;
         //Pour le premier passage, il faut appeler startForward ou startBackward
         if (this.forward)
         {
            ok = this.startForward();
         }
         else
         {
            ok = this.startBackward();
         }
      }
      else
      {
         //pour les passages suivants, on appelle advanceForward ou advanceBackward
         if (this.forward)
         {
            ok = this.advanceForward();
         }
         else
         {
            ok = this.advanceBackward();
         }
      }
      
      if(ok)
      {
         // Incremented before onAdvance so the subclass reads the 1-based count of the element
         // just reached.
         this.count++;
         this.onAdvance();
      }
      
      return ok;
   }

}
