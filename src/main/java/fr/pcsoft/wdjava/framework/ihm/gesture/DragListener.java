/*
 * Reorder callbacks: onDrag can refuse a drag, and onDrop gets the source and target positions.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

public abstract interface DragListener
{
	public abstract boolean onDrag(int paramInt);

	public abstract boolean onDrop(int paramInt1, int paramInt2);
}
