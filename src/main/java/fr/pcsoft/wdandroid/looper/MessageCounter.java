/*
 * Mutable per-id counter that MessagePump uses to count nested waits on one message id.
 */
package fr.pcsoft.wdandroid.looper;

class MessageCounter
{
	int count=0;
	
	public MessageCounter(int count)
	{
		this.count=count;
	}
	
	public final int getCount()
	{
		return count;
	}
	
	public final void decrement()
	{
		count--;
	}
	
	public final void acquire()
	{
		count++;
	}
	
}
