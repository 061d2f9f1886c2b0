/*
 * Common hook for dropping references held by schema objects, called in cascade from their
 * parents.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

public interface Releasable
{
   void release();
}
