/*
 * Named header entry; a null name becomes empty through AbstractWsNamed.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

public class WsHeader extends AbstractWsNamed{

    public WsHeader()
    {
        this( "" );
    }

    public WsHeader(String msgName)
    {
        super( msgName );
    }
}
