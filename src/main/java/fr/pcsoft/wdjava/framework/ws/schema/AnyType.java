/*
 * Models the schema wildcard type as one shared instance. It is never simple, and it has no value
 * template, since getWdType returns null. It reports itself as a wildcard and matches only itself,
 * by identity. Its name is a fixed string worked out once at class load and placed in an empty
 * namespace; reset does nothing.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public class AnyType implements TypeNode
{
   private static final String anyName = decode(prepare(""));
   public static final AnyType SINGLETON = new AnyType();

   private AnyType()
   {
   }

   // Decodes the obfuscated string constants.
   private static String decode(char[] chars)
   {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
         char c = chars[i];
         int key;
         // Each char is XORed with a key picked by its index modulo 5, so index 7 uses the key for
         // case 2.
         switch (i % 5)
         {
            case 0:
               key = 62;
               break;
            case 1:
               key = 48;
               break;
            case 2:
               key = 94;
               break;
            case 3:
               key = 77;
               break;
            default:
               key = 124;
               break;
         }
         chars[i] = (char)(key ^ c);
      }
      return new String(chars).intern();
   }

   private static char[] prepare(String s)
   {
      char[] chars = s.toCharArray();
      // Only a one-char input is flipped here, with the same value as the default key; inputs of
      // any other length pass through unchanged.
      if (chars.length == 1)
      {
         chars[0] ^= 0x7c;
      }
      return chars;
   }

   @Override
   public boolean matches(TypeNode compareType)
   {
      boolean ret = false;
      ret = (compareType == SINGLETON);
      return (ret);
   }

   @Override
   public boolean isSimple()
   {
      return (false);
   }

   @Override
   public XmlNode getWdType()
   {
      return (null);
   }

   @Override
   public boolean isWildcard()
   {
      return (true);
   }

   @Override
   public QualifiedName getName()
   {
      return (new QualifiedName("", getNameString()));
   }

   public void reset()
   {
   }

   @Override
   public String getNameString()
   {
      return (anyName);
   }
}
