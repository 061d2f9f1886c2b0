package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ws.schema.WsdlPortTypeSet;

public abstract class SoapValue extends AbstractXmlNode implements Cloneable
{
   private boolean unassigned = true;

   protected SoapValue()
   {
   }

   public final static SoapValue create(WsdlPortTypeSet xsiKind)
   {
      SoapValue result = null;
      switch (xsiKind)
      {
         case KIND_SHORT:
            result = new IntegerProperty();
            break;
         case KIND_DECIMAL:
         case KIND_FLOAT:
            result = new RealValue();
            break;
         case KIND_DATETIME:
            result = new DateTimeValue();
            break;
         case KIND_DATE:
            result = new DateValue();
            break;
         case KIND_TIME:
            result = new TimeValue();
            break;
         case KIND_DOUBLE:
            result = new LongProperty();
            break;
         case KIND_BOOLEAN:
            result = new BooleanValue();
            break;
         case KIND_BASE64BINARY:
         case KIND_HEXBINARY:
            result = new BinaryValue();
            break;
         case KIND_DURATION:
            result = new DurationValue();
            break;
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
      return super.clone();
   }

   @Override
   public boolean isEmpty()
   {
      return unassigned;
   }
}
