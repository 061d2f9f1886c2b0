/*
 * Base for named WSDL items. It holds a name, which setName never leaves null, and an optional
 * owning WsMessage. It reports no definitions of its own.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

public abstract class AbstractWsNamed implements WsNode{
    private String name = null;
    private WsMessage owner = null;

    public AbstractWsNamed(String name)
    {
        setName( name );
    }

    /**
     * After reset, getName returns null rather than the empty string.
     */
    @Override
    public void reset()
    {
        name = null;
    }

    final void setMessage(WsMessage parent ) { this.owner = parent; }

    final void setName( String name ) { this.name = name==null?"":name; }

    @Override
    public Definitions getDefinition()
    {
        return null;
    }

    public final String getName() { return name; }

    public WsMessage getMessage() {
        return owner;
    }

}
