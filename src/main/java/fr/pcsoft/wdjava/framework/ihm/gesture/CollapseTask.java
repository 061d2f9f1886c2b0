/*
 * Shrinks a swiped-out list row step by step on the list's UI thread, then restores it. start
 * marks the task running and posts it. Each run takes 10 density pixels off the row's height and
 * reposts itself after 5 ms until the height reaches zero. finish then puts back the saved
 * selector, reports onPostSwipe for the row position, and restores the row's original height and
 * visibility.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;

final class CollapseTask
		implements Runnable
{
	final ListGestureHandler handler;
	private View view;
	private int position;
	private int height;
	private boolean running;

	CollapseTask(ListGestureHandler this$0, View view, int position)
	{
		this.handler = this$0;
		this.position = -1;
		this.height = 0;
		this.running = false;
		this.view = view;
		this.position = position;
		// The height captured here is what finish writes back, so a reused row view regains its
		// full size after collapsing.
		this.height = view.getHeight();
	}

	public final boolean isRunning()
	{
		return this.running;
	}

	public void finish()
	{
		// finish does nothing unless start ran, so calling it twice or on an unstarted task is
		// harmless.
		if (this.running) {
			try {
				if (handler.savedSelector != null) {
					handler.listView.setSelector(handler.savedSelector);
					handler.savedSelector = null;
				}
				handler.listView.removeCallbacks(this);
				if (handler.swipeListener != null)
					handler.swipeListener.onPostSwipe(this.position);
			} finally {
				this.running = false;
				if ((this.view != null) && (handler.listView.getParent() != null)) {
					ViewGroup.LayoutParams param = this.view.getLayoutParams();
					param.height = this.height;
					this.view.setLayoutParams(param);
					this.view.setVisibility(0);
				}
			}
		}
	}

	public final void detachView()
	{
		this.view = null;
	}

	public void start()
	{
		this.running = true;
		handler.listView.getHandler().post(this);
	}

	@Override
	public void run()
	{
		// The last row is not animated, so finish runs at once.
		if (this.position == handler.listView.getCount() - 1) {
			finish();
		} else {
			if ((this.view != null) && (this.view.getParent() != null)) {
				int newHeight = Math.max(0, this.view.getHeight() - WDUnitConverter.scaleDensityPixels(10));
				ViewGroup.LayoutParams param = this.view.getLayoutParams();
				param.height = newHeight;
				this.view.setLayoutParams(param);
				if (newHeight > 0) {
					handler.listView.getHandler().postDelayed(this, 5L);
				} else
					finish();
			}
		}
	}
}
