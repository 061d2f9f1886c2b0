package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientBrush extends LinearGradient implements PaintStyle {
	final CanvasPainter painter;
	/**
	 * Crée un GradientBrush linéaire allant du point x1;y1 (couleur _color1) au point x2;y2 (couleur _color2).
	 * @param _color2
	 * @param _color1
	 * @param y2
	 * @param x2
	 * @param y1
	 * @param x1
	 */
	public GradientBrush(CanvasPainter _p, float x1, float y1, float x2, float y2, int _color1, int _color2, Shader.TileMode _tileMode) {
		super(x1, y1, x2, y2, _color1, _color2, _tileMode);
		painter = _p;
	}

	/**
	 * Kept within 0..255 by setAlpha.
	 */
	private int alpha = 255;

	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public void setAlpha(int _nAlpha) {
		alpha = Math.min(Math.max(0, _nAlpha),255);
	}

	@Override
	public void release() {
	}

	@Override
	public boolean isTransparent() {
		// Never transparent, so a gradient brush always passes the fill check.
		return false;
	}

	@Override
	public void apply() {
		// Leaves this gradient set as the shared Paint's shader until another brush or text style
		// replaces it.
		painter.paint.setShader(this);
		painter.paint.setAlpha(alpha);
	}
}
