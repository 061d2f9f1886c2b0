/*
 * Base for content models that collect child elements and facet maps in insertion order, each list
 * created only on first add. newFacet both creates and registers a facet. release cascades to
 * every stored element and facet before dropping the lists.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class ContentModel implements Releasable, ElementContainer
{
   private QualifiedName name = null;
   private LinkedList<Element2> elements = null;
   private LinkedList<ValueMap> facets = null;

   public final void setName(QualifiedName name)
   {
      this.name = name;
   }

   public final QualifiedName getName()
   {
      return (name);
   }

   @Override
   public void addElement(Element2 element)
   {
      if (elements == null)
      {
         elements = new LinkedList<Element2>();
      }
      elements.add(element);
   }

   public void addFacet(ValueMap lb)
   {
      if (facets == null)
      {
         facets = new LinkedList<ValueMap>();
      }
      facets.add(lb);
   }

   public final ValueMap newFacet()
   {
      ValueMap ret = new ValueMap();
      addFacet(ret);
      return (ret);
   }

   @Override
   public void release()
   {
      name = null;
      if (elements != null)
      {
         // Children are released before the lists are cleared, so no stored element or facet
         // escapes the cascade.
         for (Element2 e : elements)
         {
            e.release();
         }
         elements.clear();
         elements = null;
      }
      if (facets != null)
      {
         for (ValueMap l : facets)
         {
            l.release();
         }
         facets.clear();
         facets = null;
      }
   }

   public final Iterator<Element2> getElements()
   {
      // Returns null, not an empty iterator, when nothing was added or after release, so callers
      // must check before iterating.
      return ((elements != null) ? (elements.iterator()) : (null));
   }

   public final Iterator<ValueMap> getFacets()
   {
      return ((facets != null) ? (facets.iterator()) : (null));
   }
}
