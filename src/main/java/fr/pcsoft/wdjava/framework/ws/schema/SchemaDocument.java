/*
 * Registry for one schema: global elements and named types keyed by qualified name, plus the
 * target namespace, a default-namespace flag and the owning endpoint registry. The create methods
 * build components that take this document's namespace at construction, so setNamespace must come
 * before them. Elements are always registered, types only when allowInphase is false. find checks
 * both maps and findType only types; release cascades to every registered component.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.ws.wsdl.WsEndpointRegistry;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.HashMap;
import java.util.Map;

public class SchemaDocument
{
   /**
    * Fixed string that setDefaultNamespace compares against, built once at class load.
    */
   private static final String namespace = decode(prepare(""));
   private String name = "";
   private WsEndpointRegistry owner = null;
   private String namespaceValue = "";
   private Map<QualifiedName, TypeDefinition> types = null;
   private Map<QualifiedName, Element2> elements = null;
   private boolean defaultNamespace = false;

   public SchemaDocument(String nomFichier)
   {
      name = nomFichier;
   }

   private final void addElement(Element2 elem)
   {
      if (elements == null)
      {
         elements = new HashMap<QualifiedName, Element2>();
      }
      // A second component with an equal qualified name replaces the first in the map, and the
      // replaced one is not released here.
      elements.put(elem.getName(), elem);
   }

   private final void addType(TypeDefinition elem)
   {
      if (types == null)
      {
         types = new HashMap<QualifiedName, TypeDefinition>();
      }
      types.put(elem.getName(), elem);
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
               key = 3;
               break;
            case 1:
               key = 88;
               break;
            case 2:
               key = 17;
               break;
            case 3:
               key = 66;
               break;
            default:
               key = 14;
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
         chars[0] ^= 0xe;
      }
      return chars;
   }

   // Looks up the global elements first, then the types.
   public final SchemaComponent find(QualifiedName name)
   {
      SchemaComponent ret = null;
      ret = (elements != null) ? (elements.get(name)) : (null);
      // When a name is in both maps the element wins. A null result means neither map holds the
      // name, or neither map exists yet.
      if (ret == null)
      {
         ret = (types != null) ? (types.get(name)) : (null);
      }
      return (ret);
   }

   public final ComplexElement createLocalElement(String name,
                                                  boolean allowInphase)
   {
      ComplexElement ret = new ComplexElement(name, this);
      if (allowInphase == false)
      {
         // With allowInphase true the new component is returned but never registered, so find and
         // findType cannot reach it and release does not cascade to it.
         addType(ret);
      }
      return (ret);
   }

   public String getNamespace()
   {
      return (namespaceValue);
   }

   public final void setOwner(WsEndpointRegistry proxy)
   {
      owner = proxy;
   }

   public final void setDefaultNamespace(String namespace)
   {
      // Compares against the fixed constant, so null or any other string sets the flag to false.
      defaultNamespace = this.namespace.equals(namespace);
   }

   public final void setNamespace(String namespace)
   {
      // Null is stored as an empty namespace, which components built afterwards take as theirs.
      this.namespaceValue = (namespace == null) ? ("") : (namespace);
   }

   public final SimpleElement createType(String name, boolean allowInphase)
   {
      SimpleElement ret = new SimpleElement(name, this);
      if (allowInphase == false)
      {
         addType(ret);
      }
      return (ret);
   }

   public final Element2 createElement(String name)
   {
      Element2 ret = new Element2(name, this);
      addElement(ret);
      return (ret);
   }

   public final TypeDefinition findType(QualifiedName name)
   {
      TypeDefinition ret = null;
      ret = (types != null) ? (types.get(name)) : (null);
      return (ret);
   }

   public final WsEndpointRegistry getOwner()
   {
      return (owner);
   }

   public final String getName()
   {
      return (name);
   }

   public final boolean isDefaultNamespace()
   {
      return (defaultNamespace);
   }

   public void release()
   {
      // After release, getNamespace and getName return null, so no component should be created
      // from this document again.
      owner = null;
      name = null;
      namespaceValue = null;
      if (types != null)
      {
         for (TypeDefinition e : types.values())
         {
            e.release();
         }
         types.clear();
         types = null;
      }
      if (elements != null)
      {
         for (Element2 e : elements.values())
         {
            e.release();
         }
         elements.clear();
         elements = null;
      }
   }

}
