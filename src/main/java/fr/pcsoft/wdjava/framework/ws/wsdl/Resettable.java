/*
 * Contract for objects whose contents can be cleared through clear.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

public interface Resettable {
    void clear();
}
