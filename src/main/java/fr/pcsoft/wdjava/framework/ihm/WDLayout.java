/*
 * Absolute-position layout: each child sits at the x, y of its WDLayout.LayoutParams, offset by
 * the padding, at its measured size. The view measures itself to the right and bottom edges of the
 * farthest child. Children marked GONE take no space and get no layout. A flag can block touch
 * input for the whole subtree.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vue qui place chaque vue fille à la position et à la taille données par ses {@link LayoutParams}
 * (placement absolu, comme dans l'éditeur de fenêtres). La vue prend la taille qui contient toutes ses
 * filles.
 */
public class WDLayout extends ViewGroup
{
	private boolean toucherBloque = false;

	public WDLayout(Context context)
	{
		super(context);
	}

	/**
	 * Bloque (vrai) les évènements tactiles : ni la vue ni ses filles ne les reçoivent.
	 */
	public void setToucherBloque(boolean bloque)
	{
		toucherBloque = bloque;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Intercepting takes the gesture from the children, and onTouchEvent returning true then
		// consumes it, so it does not reach the parent either.
		return toucherBloque || super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return toucherBloque || super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int largeur = 0;
		int hauteur = 0;
		for (int i = 0, n = getChildCount(); i < n; i++)
		{
			View fille = getChildAt(i);
			if (fille.getVisibility() == GONE)
			{
				continue;
			}
			measureChild(fille, widthMeasureSpec, heightMeasureSpec);
			ViewGroup.LayoutParams lp = fille.getLayoutParams();
			int x = 0;
			int y = 0;
			if (lp instanceof LayoutParams)
			{
				x = ((LayoutParams) lp).x;
				y = ((LayoutParams) lp).y;
			}
			// Bounding box of the children: one at x 10 with width 50 and one at x 40 with width
			// 30 give a width of 70 before padding.
			largeur = Math.max(largeur, x + fille.getMeasuredWidth());
			hauteur = Math.max(hauteur, y + fille.getMeasuredHeight());
		}
		largeur += getPaddingLeft() + getPaddingRight();
		hauteur += getPaddingTop() + getPaddingBottom();
		largeur = Math.max(largeur, getSuggestedMinimumWidth());
		hauteur = Math.max(hauteur, getSuggestedMinimumHeight());
		// resolveSize keeps the content size unless the parent's measure spec fixes or caps it.
		setMeasuredDimension(resolveSize(largeur, widthMeasureSpec), resolveSize(hauteur, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0, n = getChildCount(); i < n; i++)
		{
			View fille = getChildAt(i);
			if (fille.getVisibility() == GONE)
			{
				continue;
			}
			ViewGroup.LayoutParams lp = fille.getLayoutParams();
			int x = getPaddingLeft();
			int y = getPaddingTop();
			if (lp instanceof LayoutParams)
			{
				x += ((LayoutParams) lp).x;
				y += ((LayoutParams) lp).y;
			}
			fille.layout(x, y, x + fille.getMeasuredWidth(), y + fille.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
	{
		// Children added with other params are converted by generateLayoutParams, keeping width
		// and height but placed at 0, 0.
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams()
	{
		// Used when a child has no params: wrap content, at the top-left corner.
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
	{
		return new LayoutParams(p.width, p.height, 0, 0);
	}

	/**
	 * Position (x, y) et taille d'une vue fille.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		public int x;
		public int y;

		public LayoutParams(int width, int height, int x, int y)
		{
			super(width, height);
			this.x = x;
			this.y = y;
		}
	}
}
