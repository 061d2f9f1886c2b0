/*
 * Handler that reposts itself: start posts the first run, each run ticks and then reposts after
 * interval, and stop ends the cycle at the next check.
 */
package fr.pcsoft.wdjava.framework.util;

import android.os.Handler;

public abstract class PeriodicHandler extends Handler implements Runnable
{
	private int interval =  0;
	private boolean running =  false;
	
	public void stop()
	{
		running =  false;
	}

	public final void start(int delay)
	{
		running =  true;
		postDelayed(this,delay);
	}

	public abstract void onTick();

	public PeriodicHandler(int interval)
	{
		super();
		this.interval = interval;
	}

	public final void setInterval(int interval)
	{
		this.interval = interval;
	}
	
	public final int getInterval()
	{
		return interval;
	}
	
	public final boolean isRunning()
	{
		return running;
	}

	public void run()
	{
		if(running)
			onTick();
			
		// Checked again so that an onTick that calls stop() ends the cycle with no further post.
		if(running)
			postDelayed(this,interval);		
	}
	
}
