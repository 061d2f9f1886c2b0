/*
 * Event carrying a list position, a count and whether the user caused the change. The
 * constructor's zero defaults are overwritten at once by the arguments.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import java.util.EventObject;

public class ListSelectionEvent extends EventObject
{
	private int position;
	private int count;
	private boolean fromUser;

	public ListSelectionEvent(Object source, int position, int count, boolean fromUser)
	{
		super(source);
		this.position = 0;
		this.count = 0;
		this.fromUser = false;
		this.position = position;
		this.count = count;
		this.fromUser = fromUser;
	}

	public boolean isFromUser()
	{
		return this.fromUser;
	}

	public int getPosition()
	{
		return this.position;
	}

	public int getCount()
	{
		return this.count;
	}
}
