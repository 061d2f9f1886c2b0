/*
 * Models a WSDL message as an ordered list of WsPart objects plus a multi-part flag. Parts are
 * created only through createPart, which sets this message as the part's owner so that
 * WsPart.getDefinition can reach the definitions through it.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

public class WsMessage extends WsComponent {
    private LinkedList< WsPart > parts = null;

	private boolean multiPart = false;

	public WsMessage(QualifiedName xml)
	{
		super(xml);
	}


	private final void addPart( WsPart part )
	{
    	if ( parts == null )
    	{
    		parts = new LinkedList<>();
    	}

    	parts.add( part );
	}


	/**
	 * A negative or out-of-range index, or a message with no parts, gives null instead of
	 * throwing.
	 */
	public final WsPart getPart( int ndx ){ return parts!=null&&ndx>=0&&ndx<parts.size()?parts.get( ndx ):null; }


	final WsPart createPart( String partName )
	{
		WsPart part = new WsPart( partName );

		part.setOwner( this );
		addPart( part );

		return part;
	}


    @Override
    public void reset()
    {
        super.reset();


        // destruction des composants
        // ---------------------------------------------------------------------

        if (parts != null)
        {
            for (WsPart _part : parts)
            {
                _part.reset();
            }
            parts.clear();
            parts = null;
        }
    }


	final void setMultiPart(boolean multiPart){ this.multiPart = multiPart; }


	public final int getPartCount()
	{
		return parts!=null?parts.size():0;
	}


	/**
	 * Returns null, not an empty iterator, when no part exists; getPartCount gives 0 in that case.
	 */
	public Iterator< WsPart > getParts()
	{
		return parts!=null?parts.iterator():null;
	}

    public final boolean isMultiPart() { return multiPart; }
}
