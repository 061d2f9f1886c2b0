/*
 * Floating image of a touched row that is moved in its own window. During a swipe it clips away
 * the part that has slid past the list's resting edge. For example, a ghost moved 30 px right
 * loses its rightmost 30 px.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

class DragImageView
		extends ImageView
{
	final ListGestureHandler handler;

	DragImageView(ListGestureHandler this$0, Context context)
	{
		super(context);
		this.handler = this$0;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (handler.mode == ListGestureHandler.GESTURE_SWIPE)
			if (handler.dragParams.x > handler.windowOffsetX)
				canvas.clipRect(0, 0, getWidth() - (handler.dragParams.x - handler.windowOffsetX), getHeight());
			else if (handler.dragParams.x < handler.windowOffsetX)
				canvas.clipRect(handler.windowOffsetX - handler.dragParams.x, 0, getWidth(), getHeight());
		super.onDraw(canvas);
	}
}
