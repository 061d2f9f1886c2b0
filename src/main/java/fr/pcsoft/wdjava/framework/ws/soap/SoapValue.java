/*
 * Base of the leaf nodes carrying one simple XSD value: create picks the concrete node for a
 * schema type kind, and the two setters here only record that a value was given, which isEmpty
 * reports. Each setter override in these classes calls super first.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ws.schema.XsdSimpleTypeKind;

public abstract class SoapValue extends AbstractXmlNode implements Cloneable
{
   /**
    * Private, so only the two setters change it, and only to false: once set, a node stays
    * non-empty, even after reset or a failed conversion.
    */
   private boolean unassigned = true;

   protected SoapValue()
   {
   }

   public final static SoapValue create(XsdSimpleTypeKind xsiKind)
   {
      SoapValue result = null;
      switch (xsiKind)
      {
         case INTEGER:
            result = new IntegerProperty();
            break;
         // DECIMAL and DOUBLE share RealValue, so decimals are held as a double; both base64 kinds
         // share BinaryValue.
         case DECIMAL:
         case DOUBLE:
            result = new RealValue();
            break;
         case DATE_TIME:
            result = new DateTimeValue();
            break;
         case DATE:
            result = new DateValue();
            break;
         case TIME:
            result = new TimeValue();
            break;
         case LONG:
            result = new LongProperty();
            break;
         case BOOLEAN:
            result = new BooleanValue();
            break;
         case BASE_64:
         case BASE_64_2:
            result = new BinaryValue();
            break;
         case DURATION:
            result = new DurationValue();
            break;
         // Every kind not listed falls back to StringProperty.
         default:
            result = new StringProperty();
            break;
      }
      return result;
   }

   @Override
   public String getNamespace()
   {
      return "";
   }

   @Override
   public void setWdValue(WDObjet data)
   {
      unassigned = false;
   }

   @Override
   public void setValue(Object value)
   {
      unassigned = false;
   }

   @Override
   public boolean isLeaf()
   {
      return true;
   }

   @Override
   protected Object clone() throws CloneNotSupportedException
   {
      // Object.clone makes a shallow copy, so subclass fields such as ObjectValue's value object
      // are shared with the copy.
      return super.clone();
   }

   @Override
   public boolean isEmpty()
   {
      return unassigned;
   }
}
