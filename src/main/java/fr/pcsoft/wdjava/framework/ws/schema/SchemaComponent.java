/*
 * Base for named schema parts owned by a SchemaDocument, fixing their qualified name from the
 * document's namespace at construction. Subclasses expose their children by index and a type node.
 * isEquivalentTo uses these to see through a wrapper that has one child.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public abstract class SchemaComponent implements Releasable
{
   protected QualifiedName qualifiedName = null;
   protected SchemaDocument schema = null;

   SchemaComponent(String name, SchemaDocument owner)
   {
      // A null name becomes an empty local name. The namespace is read now, so later namespace
      // changes on the document do not affect this component.
      String name2 = (name == null) ? ("") : (name);
      qualifiedName = new QualifiedName(owner.getNamespace(), name2);
      schema = owner;
   }

   public abstract Element2 getElement(int index);

   public abstract int getItemCount();

   public abstract TypeNode getTypeNode();

   @Override
   public void release()
   {
      qualifiedName = null;
      schema = null;
   }

   // Equivalent when the names match, or when this component has a single
   // item that is equivalent.
   public boolean isEquivalentTo(Object o)
   {
      boolean ret = false;
      if ((o != null) && (o instanceof SchemaComponent))
      {
         SchemaComponent elem = (SchemaComponent)o;
         QualifiedName elemName = elem.getName();
         ret = qualifiedName.equals(elemName);
         if (ret == false)
         {
            int innerCount = getItemCount();
            if (innerCount == 1)
            {
               // Example: a component named A with one child named B is equivalent to a component
               // named B; the check recurses down single-child chains.
               ret = getElement(0).isEquivalentTo(o);
            }
         }
      }
      return (ret);
   }

   public final QualifiedName getName()
   {
      return (qualifiedName);
   }

   public final String getNameString()
   {
      return (qualifiedName.getLocalName());
   }

   public final SchemaDocument getSchema()
   {
      return (schema);
   }
}
