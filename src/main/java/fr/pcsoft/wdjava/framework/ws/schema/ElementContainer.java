/*
 * Lets builders append child elements to any container; ContentModel implements it.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

public interface ElementContainer
{
   void addElement(Element2 element);
}
