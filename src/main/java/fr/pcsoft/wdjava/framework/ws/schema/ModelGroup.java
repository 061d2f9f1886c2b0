/*
 * Holds an ordered list of sequence and choice content models. Each add method creates the model,
 * appends it and returns it for the caller to fill. Release cascades to every model and drops the
 * list.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import java.util.Iterator;
import java.util.LinkedList;

public class ModelGroup implements Releasable
{
   private LinkedList<ContentModel> groups = null;

   public Sequence addSequence()
   {
      Sequence s = new Sequence();
      if (groups == null)
      {
         groups = new LinkedList<ContentModel>();
      }
      groups.add(s);
      return s;
   }

   public Choice addChoice()
   {
      Choice c = new Choice();
      if (groups == null)
      {
         groups = new LinkedList<ContentModel>();
      }
      groups.add(c);
      return c;
   }

   public Iterator<ContentModel> getGroups()
   {
      // Null when no model was ever added or after release.
      return (groups != null) ? (groups.iterator()) : (null);
   }

   @Override
   public void release()
   {
      if (groups != null)
      {
         Iterator<ContentModel> it = groups.iterator();
         while (it.hasNext())
         {
            it.next().release();
         }
         groups.clear();
         groups = null;
      }
   }
}
