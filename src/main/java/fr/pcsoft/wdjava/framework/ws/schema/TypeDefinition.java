/*
 * Base for named schema types that are themselves components, so a type node is its own
 * definition. Matching compares qualified names, so any node reporting the same namespace and
 * local name matches.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

public abstract class TypeDefinition extends SchemaComponent implements TypeNode
{
   TypeDefinition(String name, SchemaDocument owner)
   {
      super(name, owner);
   }

   @Override
   public boolean matches(TypeNode candidateType)
   {
      boolean ret = false;
      ret = (qualifiedName.equals(candidateType.getName()));
      return (ret);
   }

   @Override
   public boolean isSimple()
   {
      return (false);
   }

   @Override
   public TypeNode getTypeNode()
   {
      return (this);
   }
}
