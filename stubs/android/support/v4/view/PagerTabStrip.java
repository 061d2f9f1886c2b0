// A stand-in for the support library's PagerTabStrip, which the served r7 jar lacks.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * Bandeau de titres d'un ViewPager qui souligne le titre de la page courante d'un trait
 * (l'indicateur), et éventuellement toute la largeur du bandeau d'un trait fin.
 */
public class PagerTabStrip extends PagerTitleStrip {

	/** Peinture de l'indicateur et du soulignement complet. */
	public Paint fillPaint = new Paint();

	/** Dessine-t-on l'indicateur sous le titre courant ? */
	public boolean drawIndicator = true;

	/**
	 * Off by default in this stub; the support library's PagerTabStrip turns the full underline on
	 * when the strip has no background.
	 */
	private boolean drawFullUnderline = false;

	private final int indicatorHeight;

	private final int underlineHeight;

	/**
	 * Taps on the side titles never change page here, unlike the library's strip.
	 */
	public PagerTabStrip(final Context context) {
		super(context);
		// un ViewGroup ne passe pas par onDraw sans cela
		setWillNotDraw(false);
		final float density = context.getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density + 0.5f);
		underlineHeight = Math.max(1, (int) (density + 0.5f));
		// Par défaut l'indicateur prend la couleur du texte des titres
		final View current = getChildAt(1);
		if (current instanceof TextView) {
			fillPaint.setColor(((TextView) current).getCurrentTextColor());
		}
	}

	/** Trace-t-on un trait fin sur toute la largeur du bas du bandeau ? */
	public void setDrawFullUnderline(final boolean drawFull) {
		drawFullUnderline = drawFull;
		invalidate();
	}

	/** Couleur de l'indicateur (et du soulignement complet). */
	public void setTabIndicatorColor(final int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	@Override
	void updateTextPositions(final int position, final float positionOffset) {
		super.updateTextPositions(position, positionOffset);
		// l'indicateur suit le titre courant
		invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		final int height = getHeight();
		final View current = getChildAt(1);
		if (drawIndicator && current != null) {
			canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, fillPaint);
		}
		if (drawFullUnderline) {
			canvas.drawRect(getPaddingLeft(), height - underlineHeight, getWidth() - getPaddingRight(), height, fillPaint);
		}
	}
}
