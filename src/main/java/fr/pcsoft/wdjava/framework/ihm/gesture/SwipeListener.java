/*
 * onSwipe can refuse a swipe at a position, and onPostSwipe follows a finished collapse.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

public abstract interface SwipeListener
{
	public abstract boolean onSwipe(int paramInt);

	public abstract void onPostSwipe(int paramInt);
}
