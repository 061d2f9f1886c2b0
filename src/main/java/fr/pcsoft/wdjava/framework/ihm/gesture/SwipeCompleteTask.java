/*
 * Runs after a row has been flung past half the list width. It records the direction and asks the
 * swipe listener whether to accept. An accepted swipe with animation enabled collapses the row;
 * otherwise the ghost slides back.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.multitouch.WDGesture;

class SwipeCompleteTask
		implements Runnable
{
	final ListGestureHandler handler;
	final int direction;
	final View row;

	SwipeCompleteTask(ListGestureHandler this$0, int direction, View row)
	{
		handler = this$0;
		this.direction = direction;
		this.row = row;
	}

	@Override
	public void run()
	{
		boolean allowed = true;
		WDGesture.Direction.setValeur(this.direction);
		if (handler.swipeListener != null)
			allowed = handler.swipeListener.onSwipe(handler.swipePosition);
		if ((allowed) && (handler.animateSwipe)) {
			handler.swipeAnimation = new CollapseTask(handler, this.row, handler.swipePosition);
			handler.swipeAnimation.start();
			// The collapse task already holds swipePosition, so clearing it here is safe.
			handler.resetDrag();
		} else {
			handler.snapBackAnimation = new SnapBackTask(handler, this.row);
			handler.snapBackAnimation.start();
		}
	}
}
