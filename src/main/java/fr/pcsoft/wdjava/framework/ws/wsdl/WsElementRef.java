/*
 * Named element reference used as an operation output; a null name becomes empty.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

public class WsElementRef extends AbstractWsNamed implements Named2{

    public WsElementRef()
    {
        this( "" );
    }

    public WsElementRef(String name)
    {
        super( name );
    }
}
