/*
 * Ordered list of Part items created by name. It supports lookup by name and access to the first
 * item. reset resets each item and then drops the list.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.LinkedList;

public class WsItemList extends WsComponent
{
	private LinkedList< Part > items = null;

	public WsItemList(QualifiedName xml)
	{
		super(xml);
	}

	private final void addItem( Part item )
	{
    	if ( items == null )
    	{
    		items = new LinkedList< Part >();
    	}

    	items.add( item );
	}

	final Part createItem( String name )
	{
		Part item = new Part( name );

		addItem( item );

		return item;
	}

	@Override
	public void reset()
	{
		super.reset();

		if ( items != null )
		{
			for ( Part item : items )
			{
				item.reset();
			}

			items.clear();
			items = null;
		}
	}

	/**
	 * Linear scan that returns the first item whose name equals the given one, or null. Later
	 * duplicates are never reached.
	 */
	public final Part findItem( String name )
	{
		Part item = null;

		if ( items != null )
		{
			if ( items.size() > 0 )
			{
				for ( Part test : items )
				{
					if ( test.getName().equals( name ) == true )
					{
						item = test;
						break;
					}
				}
			}
		}

		return item;
	}

	/**
	 * Returns null when no item has been created.
	 */
	public final Part getFirstItem()
	{
		return items != null ?
				( items.size() > 0 ?	items.get( 0 ) : null ) : null;

	}
}
