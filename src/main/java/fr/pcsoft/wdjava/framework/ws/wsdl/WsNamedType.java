/*
 * Named input type of an operation; a null name becomes empty through AbstractWsNamed.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

public class WsNamedType extends AbstractWsNamed implements Named {

    public WsNamedType()
    {
        this( "" );
    }

    public WsNamedType(String name)
    {
        super( name );
    }

}
