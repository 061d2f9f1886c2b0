/*
 * Drives the fast scroller's fade animation on the UI thread. Each message steps the scroller's
 * progress toward 1 in state 1 or toward 0 in state 3, repaints the scroller's area and re-posts
 * itself 10 ms later. A message with what 1 keeps the loop going until a state is reached that
 * sets no delay.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class AnimationHandler extends Handler {

	final ListViewFastScroller scroller;
	AnimationHandler(ListViewFastScroller p_oListViewFastScroller) {
		this.scroller = p_oListViewFastScroller;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int delay = 10;

		switch(scroller.getState()) {
		case 1:
			// Closes 20% of the remaining gap each tick: from 0 it goes 0.2, 0.36, 0.488 and so
			// on, passing 0.9 on the 11th tick, about 110 ms.
			scroller.addProgress((1-scroller.getProgress()) * 0.2);
			if(scroller.getProgress() > 0.9) {
				scroller.setProgress(1);
				scroller.setState((byte) 2);
			}
			delay = 10;
						
			// Repaints only the scroller's bounds plus a 5 px margin, not the whole list.
			scroller.getListView().invalidate((int)scroller.getBounds().left-5, (int)scroller.getBounds().top-5, (int)scroller.getBounds().right+5, (int)scroller.getBounds().bottom+5);
			break;
		case 2:
			// State 2 only moves to state 3 and does not re-post, so the fade-out starts on the
			// next message sent from elsewhere.
			scroller.setState((byte) 3);
			delay = 0;
			break;
		case 3:
			scroller.subtractProgress(scroller.getProgress() * 0.2);
			if(scroller.getProgress() < 0.1) {
				scroller.setProgress(0);
				scroller.setState((byte) 0);
			}
			delay = 10;
			
			scroller.getListView().invalidate((int)scroller.getBounds().left-5, (int)scroller.getBounds().top-5, (int)scroller.getBounds().right+5, (int)scroller.getBounds().bottom+5);
			break;
		default:
			delay = 0;
			break;
		}

		if(delay > 0) {
			// Dropping queued ticks first keeps a single timer chain, even when an outside message
			// arrives mid-animation.
			this.removeMessages(1);
			this.sendEmptyMessageAtTime(1,	SystemClock.uptimeMillis() + delay);
		}
	}

};
