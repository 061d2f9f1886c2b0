/*
 * Anything that exposes a name, such as the input that WsPortTable.findPort matches.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

public interface Named{
    public String getName();
}
