/*
 * WSDL model node that can be reset and can report its owning definitions.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

public interface WsNode {
    public void reset();

    Definitions getDefinition();
}
