/*
 * Wraps a flood fill of a bitmap from a seed point with a color: call performs a ToleranceFill and
 * runFallback a FloodFill, with the choice between them left to FallbackTask.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.util.FallbackTask;

class FloodFillTask extends FallbackTask<Void> {
	final CanvasPainter painter;
	final Bitmap bitmap;
	final int x;
	final int y;
	final int rgb;

	FloodFillTask(CanvasPainter _p, final Bitmap _bmp, final int _nX, final int _nY, final int _nRGB) {
		super();
		painter = _p;
		bitmap = _bmp;
		x = _nX;
		y = _nY;
		rgb = _nRGB;
	}

	@Override
	protected void runFallback() {
		new FloodFill().fill(bitmap, x, y, rgb);
	}

	@Override
	public Void call() throws Exception {
		new ToleranceFill().fill(bitmap, x, y, rgb);
		return null;
	}

}
