/*
 * Receives a ListSelectionEvent through onSelectionChanged when a list selection changes.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import java.util.EventListener;

public abstract interface SelectionListener
		extends EventListener
{
	public abstract void onSelectionChanged(ListSelectionEvent paramListSelectionEvent);
}
