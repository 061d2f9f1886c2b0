/*
 * Slides the swipe ghost back to its rest x position on the list's UI thread. start sets the
 * running flag, makes the ghost opaque and posts the task. Each run moves the ghost 10 density
 * pixels toward windowOffsetX and reposts after 5 ms. complete then cancels pending runs, shows
 * the row, schedules the selector restore and resets the handler's drag state.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;

final class SnapBackTask
		implements Runnable
{
	final ListGestureHandler handler;
	private boolean complete;
	private View targetView;

	SnapBackTask(ListGestureHandler this$0, View dragged)
	{
		this.handler = this$0;
		this.complete = false;
		this.targetView = dragged;
	}

	public void complete()
	{
		// The flag makes complete act once, even if both cancelAnimations and run reach it.
		if (complete) {
			complete = false;
			handler.listView.removeCallbacks(this);
			if (handler.dragImage != null && handler.dragImage.getParent() != null) {
				handler.moveGhost(handler.touchOffsetX, 0);
			}
			if (targetView != null)
				targetView.setVisibility(0);
			MainThreadRunner.post2(new SelectorRestoreTask(this));
			handler.resetDrag();
		}
	}

	public final void detachView()
	{
		this.targetView = null;
	}

	public final boolean isRunning()
	{
		return this.complete;
	}

	public void start()
	{
		this.complete = true;
		if (handler.dragImage != null) {
			handler.dragImage.setAlpha(255);
			handler.listView.getHandler().post(this);
		}
	}

	@Override
	public void run()
	{
		if ((handler.dragImage != null) && (handler.dragImage.getParent() != null)) {
			int x = handler.dragParams.x;
			int targetX = handler.windowOffsetX;
			if (x < targetX) {
				x = Math.min(targetX, x + WDUnitConverter.scaleDensityPixels(10));
				if (x >= targetX) {
					complete();
					return;
				}
			} else {
				x = Math.max(targetX, x - WDUnitConverter.scaleDensityPixels(10));
				if (x <= targetX) {
					complete();
					return;
				}
			}

			// moveGhost takes a touch x, so the window x is turned back into one by adding
			// touchOffsetX and removing windowOffsetX.
			handler.moveGhost(x + handler.touchOffsetX - handler.windowOffsetX, 0);
			handler.dragImage.invalidate();

			handler.listView.getHandler().postDelayed(this, 5L);
		}
	}
}
