/*
 * Describes a schema element: its name, an optional type or type reference, nillability,
 * occurrence bounds and a map of prefix names. The type is resolved lazily through the owning
 * document's registry and then cached. Child access through getElement and getItemCount is
 * forwarded to that type when it is a TypeDefinition. The prefix map is held by reference and
 * cleared on release.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.Map;

public class Element2 extends SchemaComponent
{
   public static final int NO_LIMIT = -1;
   /**
    * Debug messages: index 0 goes to the log on type resolution, index 1 when the prefix map is
    * set.
    */
   private static final String[] messages = {decode(prepare("")),
                                             decode(prepare("")) };
   private QualifiedName name = null;
   private Map<QualifiedName, QualifiedName> prefixes = null;
   private TypeNode type = null;
   private boolean nillable = false;
   /**
    * minOccurs and maxOccurs both default to 1 until a setter changes them.
    */
   private int minOccurs = 1;
   private int maxOccurs = 1;

   Element2(String name, SchemaDocument owner)
   {
      super(name, owner);
   }

   // Decodes the obfuscated string constants.
   private static String decode(char[] chars)
   {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
         char c = chars[i];
         int key;
         switch (i % 5)
         {
            case 0:
               key = 117;
               break;
            case 1:
               key = 80;
               break;
            case 2:
               key = 109;
               break;
            case 3:
               key = 105;
               break;
            default:
               key = 56;
               break;
         }
         chars[i] = (char)(key ^ c);
      }
      return new String(chars).intern();
   }

   private static char[] prepare(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length == 1)
      {
         chars[0] ^= 0x38;
      }
      return chars;
   }

   public final QualifiedName lookupName(String key)
   {
      QualifiedName ret = null;
      // The key becomes a QualifiedName through its one-argument constructor, so it only finds map
      // keys built the same way.
      ret = lookup(new QualifiedName(key));
      return (ret);
   }

   public final void setType(TypeNode type)
   {
      this.type = type;
      // The type reference is overwritten with the type's own name, so getTypeRef follows
      // whichever of setType or setTypeRef ran last.
      name = type.getName();
   }

   public final void setPrefixes(Map<QualifiedName, QualifiedName> prefixes)
   {
      // Passes the debug log whether no prefix map was set yet; a second call still replaces the
      // map.
      DebugLog.logWithFlag(this.prefixes == null, messages[1]);
      this.prefixes = prefixes;
   }

   public final void setNillable(boolean b)
   {
      nillable = b;
   }

   public final boolean isNillable()
   {
      return (nillable);
   }

   public final QualifiedName lookup(QualifiedName key)
   {
      QualifiedName ret = null;
      ret = (prefixes != null) ? (prefixes.get(key)) : (null);
      return (ret);
   }

   @Override
   public void release()
   {
      super.release();
      name = null;
      if (prefixes != null)
      {
         // The map is the caller's object held by reference, so clearing it also empties it for
         // whoever passed it in.
         prefixes.clear();
         prefixes = null;
      }
   }

   public final void setMinOccurs(int minOccurs)
   {
      this.minOccurs = minOccurs;
   }

   /**
    * Once getTypeNode has cached a type, changing the reference here does not change the resolved
    * type.
    */
   public final void setTypeRef(QualifiedName name)
   {
      this.name = name;
   }

   public final int getMaxOccurs()
   {
      return (maxOccurs);
   }

   public final void setMaxOccurs(int maxOccurs)
   {
      this.maxOccurs = maxOccurs;
   }

   public final int getMinOccurs()
   {
      return (minOccurs);
   }

   public final QualifiedName getTypeRef()
   {
      return (name);
   }

   // Resolves the referenced type on first use and keeps it.
   @Override
   public final TypeNode getTypeNode()
   {
      if (type == null)
      {
         // A null reference or a name the registry does not know leaves type null, so resolution
         // is tried again on the next call. The lookup dereferences schema and its owner and
         // throws if either is null, for example after release.
         if (name != null)
         {
            type = schema.getOwner().getDefinition().findType(name);
         }
      }
      DebugLog.logWithFlag(type != null, messages[0]);
      return type;
   }

   @Override
   public Element2 getElement(int index)
   {
      Element2 ret = null;
      TypeNode typeNode = getTypeNode();
      // Simple types and other nodes that are not a TypeDefinition have no children, giving null
      // here and a count of 0 below.
      if (typeNode instanceof TypeDefinition)
      {
         ret = ((TypeDefinition)typeNode).getElement(index);
      }
      return (ret);
   }

   @Override
   public int getItemCount()
   {
      int ret = 0;
      TypeNode typeNode = getTypeNode();
      if (typeNode instanceof TypeDefinition)
      {
         ret = ((TypeDefinition)typeNode).getItemCount();
      }
      return (ret);
   }
}
