/*
 * Progress bar that fills its whole area with a translucent grey rounded rectangle, then draws the
 * normal indicator on top. DrawableLoadTask.showProgress creates it with the default progress
 * style and keeps the task in owner.
 */
package fr.pcsoft.wdjava.framework.ihm.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;

/**
 * Barre de progression dessinée sur un fond arrondi semi-transparent.
 */
class ProgressBackground extends ProgressBar {
    private RectF bounds;

    private Paint backgroundPaint = new Paint();

    final DrawableLoadTask owner;

	ProgressBackground(DrawableLoadTask drawableloadtask, Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        owner = drawableloadtask;

        backgroundPaint.setColor(Color.GRAY);
        // An alpha of 80 out of 255 keeps the backdrop mostly see-through.
        backgroundPaint.setAlpha(80);
        backgroundPaint.setStyle(Paint.Style.FILL);
        bounds = new RectF();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Bounds are reset on each draw so the backdrop follows size changes; reusing the RectF
        // avoids allocating while drawing.
        bounds.set(0.0F, 0.0F, getWidth(), getHeight());
        float f = WDUnitConverter.scaleDensityPixels(5);
        canvas.drawRoundRect(bounds, f, f, backgroundPaint);
        // Drawing super last puts the spinner above the backdrop.
        super.onDraw(canvas);
    }
}
