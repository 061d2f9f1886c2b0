/*
 * Common view of simple, wildcard and defined types, used to compare types, read their names and
 * get a value template.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public interface TypeNode
{
   boolean matches(TypeNode other);
   
   boolean isSimple();
   
   XmlNode getWdType();

   boolean isWildcard();
   
   QualifiedName getName();

   String getNameString();
}
