package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.ihm.image.DecodeOptions;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Cible de dessin associée à une image en mémoire, permettant aussi la manipulation directe de ses pixels.
 *
 */
public class BitmapTarget extends CanvasTarget {
	private Bitmap bitmap = null;
	/**
	 * Construit une cible de dessin associée à une image.
	 * @param _canvas le canevas de dessin.
	 * @param _bitmap l'image, disponible pour les fonctions de remplissage et le dessin direct sur ses pixels.
	 */
	public BitmapTarget(Canvas _canvas, Bitmap _bitmap) {
		super(_canvas);
		bitmap = _bitmap;
	}

	public BitmapTarget(Bitmap _img) {
		// The canvas draws on the bitmap that copyMutableBitmap returns, and that same bitmap is
		// the one kept for pixel access.
		this(new Canvas(_img = WDUnitConverter.copyMutableBitmap(_img)),_img);
	}

	public static final BitmapTarget createBitmap(int _nWidth, int _nHeight, int _opacity, boolean _bHasFullAlpha) {
		// Without full alpha RGB_565 is used, which stores no transparency.
		Bitmap img = Bitmap.createBitmap(_nWidth, _nHeight, _bHasFullAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		// The bitmap is filled with the color only when its alpha is above zero; otherwise it is
		// left as created.
		if(ColorUtils.getAlpha(_opacity)>0) {
			Canvas g = new Canvas(img);
			Paint c = new Paint();
			c.setColor(_opacity);
			c.setStyle(Paint.Style.FILL);
			g.drawRect(0, 0, img.getWidth(), img.getHeight(), c);
		}
		BitmapTarget target = new BitmapTarget(img);
		return target;
	}

	public static final BitmapTarget loadBitmap(String file) {
		DecodeOptions options = new DecodeOptions();
		// Loaded mutable so it can be drawn on and have pixels set.
		options.setKeepMutable(true);
		Bitmap bmp = ImageLoader.load(file,options, WDAppManager.getRessources());
		if(bmp!=null) {
			// Fixed density so pixel sizes do not depend on the screen.
			bmp.setDensity(DisplayMetrics.DENSITY_DEFAULT);
			BitmapTarget target = new BitmapTarget(bmp);
			return target;
		}
		// Null when loading fails.
		return null;
	}

	public final Image toImage(boolean wrap) {
		// With wrap true the image gets a copy; otherwise it shares this bitmap.
		return new BitmapImage(wrap?WDUnitConverter.scaleBitmap(bitmap,-1,-1):bitmap);
	}

	@Override
	public void flush() {
		super.flush();
		if (bitmap!=null)
			bitmap = null;
	}

	public final boolean hasAlpha() {
		return bitmap != null ? bitmap.hasAlpha() : false;
	}

	public final int getWidth() {
		return bitmap != null ? bitmap.getWidth() : 0;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final int getBitDepth() {
		// 32 with alpha, otherwise 24, including after flush.
		return hasAlpha()?32:24;
	}

	public final int getHeight() {
		return bitmap != null ? bitmap.getHeight() : 0;
	}
}
