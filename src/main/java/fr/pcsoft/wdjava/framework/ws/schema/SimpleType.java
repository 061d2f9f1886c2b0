/*
 * Models built-in simple schema types, one per XsdSimpleTypeKind. forName maps a type name to a
 * kind and returns a shared instance for common kinds. It returns a fresh instance for the
 * duration and base64 kinds, and the string type for anything else. Two simple types match when
 * their kinds are equal. The name is the kind's text in the namespace held by names[0].
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.ws.soap.SoapValue;
import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public class SimpleType implements TypeNode
{
   /**
    * Three namespace strings built at class load; isStringName accepts any of them and getName
    * uses the first.
    */
   private static final String[] names =
         {
               decode(prepare("")), decode(prepare("")),
               decode(prepare(""))
         };
   private XsdSimpleTypeKind kind = XsdSimpleTypeKind.STRING;
   /**
    * Shared instances returned by forName, so callers asking for the same common kind get the same
    * object.
    */
   private static final SimpleType stringType =
         new SimpleType(XsdSimpleTypeKind.STRING);
   private static final SimpleType integerType =
         new SimpleType(XsdSimpleTypeKind.INTEGER);
   private static final SimpleType dateTimeType =
         new SimpleType(XsdSimpleTypeKind.DATE_TIME);
   private static final SimpleType dateType =
         new SimpleType(XsdSimpleTypeKind.DATE);
   private static final SimpleType timeType =
         new SimpleType(XsdSimpleTypeKind.TIME);
   private static final SimpleType longType =
         new SimpleType(XsdSimpleTypeKind.LONG);
   private static final SimpleType booleanType =
         new SimpleType(XsdSimpleTypeKind.BOOLEAN);
   private static final SimpleType doubleType =
         new SimpleType(XsdSimpleTypeKind.DOUBLE);

   private SimpleType(XsdSimpleTypeKind kind)
   {
      this.kind = kind;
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
               key = 51;
               break;
            case 1:
               key = 84;
               break;
            case 2:
               key = 87;
               break;
            case 3:
               key = 125;
               break;
            default:
               key = 81;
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
         chars[0] ^= 0x51;
      }
      return chars;
   }

   public static final boolean isStringName(QualifiedName qname)
   {
      // Checks the namespace URI, not the local name, against the three names, ignoring case.
      String name = qname.getNamespaceUri();
      boolean ret =
            name.equalsIgnoreCase(names[0]) || name.equalsIgnoreCase(names[2])
                  || name.equalsIgnoreCase(names[1]);
      return (ret);
   }

   public static final SimpleType forName(String string)
   {
      SimpleType obj = null;
      XsdSimpleTypeKind k = XsdSimpleTypeKind.getTypeFromString(string);
      switch (k)
      {
         case STRING:
            obj = stringType;
            break;
         case INTEGER:
            obj = integerType;
            break;
         // DECIMAL shares the double instance, so a decimal type and a double type match each
         // other.
         case DOUBLE:
         case DECIMAL:
            obj = doubleType;
            break;
         // These kinds get a new instance on every call; they still match each other because
         // matches compares kinds.
         case BASE_64_2:
         case DURATION:
         case BASE_64:
            obj = new SimpleType(k);
            break;
         case DATE_TIME:
            obj = dateTimeType;
            break;
         case DATE:
            obj = dateType;
            break;
         case TIME:
            obj = timeType;
            break;
         case LONG:
            obj = longType;
            break;
         case BOOLEAN:
            obj = booleanType;
            break;
         // Any other kind, including ones not listed here, falls back to the shared string type.
         default:
            obj = stringType;
            break;
      }
      return (obj);
   }

   @Override
   public boolean matches(TypeNode t)
   {
      boolean ret = false;
      // Any node that is not a SimpleType, including null, gives false.
      ret = (t instanceof SimpleType) && (kind == ((SimpleType)t).kind);
      return (ret);
   }

   @Override
   public boolean isSimple()
   {
      return (true);
   }

   @Override
   public XmlNode getWdType()
   {
      return (SoapValue.create(kind));
   }

   @Override
   public boolean isWildcard()
   {
      return (false);
   }

   @Override
   public QualifiedName getName()
   {
      return (new QualifiedName(names[0], kind.toString()));
   }

   public void reset()
   {
      // Leaves kind null, so getName and getNameString then throw NullPointerException. Called on
      // a shared instance from forName, it affects every holder of that object.
      kind = null;
   }

   @Override
   public String getNameString()
   {
      return (getName().getLocalName());
   }
}
