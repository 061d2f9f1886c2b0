/*
 * Runs the task, and afterwards, even if run throws, wakes every thread waiting on this task's
 * monitor.
 */
package fr.pcsoft.wdjava.framework.util;

public abstract class NotifyingResultTask<T> extends ResultTask<T>
{

	@Override
	public void run()
	{
		try
		{
			super.run();
		}
		finally
		{
			synchronized (this)
			{
				notifyAll();
			}
		}
	}

}
