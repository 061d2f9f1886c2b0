/*
 * Adapts a ComplexElement to a ComplexObject whose new items come from the parent's arrayType.
 * Each createItem call asks arrayType for its value template again.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.ws.soap.ComplexObject;
import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;

class ModelAdapter extends ComplexObject
{
   final ComplexElement outer;

   ModelAdapter(ComplexElement parent)
   {
      super();
      this.outer = parent;
   }

   @Override
   protected XmlNode createItem()
   {
      XmlNode ret = null;
      ret = outer.arrayType.getWdType();
      return (ret);
   }
}
