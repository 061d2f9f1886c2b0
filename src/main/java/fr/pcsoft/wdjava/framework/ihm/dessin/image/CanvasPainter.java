/*
 * Draws shapes, text and images onto the Canvas of a CanvasTarget through one shared Paint, and
 * edits pixels directly when that target is a BitmapTarget. Each draw method first asks
 * hasRequiredStyle whether the DrawStyle supplies what it needs, then applyStyle copies the color,
 * pen, brush or font into the Paint just before the Canvas call. In the shape methods the fill is
 * drawn before the outline. The pens and brushes created here are given this painter, and
 * GradientBrush.apply writes its shader and alpha into the Paint. setTarget and release flush the
 * current target, and release also drops the Paint, so the painter must not be used after it.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelXorXfermode;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;

import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.dessin.texture.TextureCache;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

/**
 * Implémentation de {@link DrawContext} basée sur un {@link android.graphics.Canvas}.
 * <p>
 * Fournit les fonctions de dessin (styles, texte, formes, images et manipulations de pixels).
 */
public class CanvasPainter implements DrawContext {

	/**
	 * Current drawing target; the pixel operations only act when it is a BitmapTarget and return
	 * false otherwise.
	 */
	private CanvasTarget target = null;

	/**
	 * Crée un CanvasPainter dessinant sur un canevas associé à une image en mémoire.
	 * @param _canevas canevas de dessin
	 * @param _img image sur laquelle porte le canevas, nécessaire pour les manipulations directes de pixels
	 */
	public CanvasPainter(Canvas _canevas, Bitmap _img) {
		target = new BitmapTarget(_canevas,_img);
	}
	
	/**
	 * Any Flushable that is not a CanvasTarget makes this cast throw ClassCastException.
	 */
	public CanvasPainter(Flushable _cible) {
		target = (CanvasTarget)_cible;
	}

	@Override
	public void setTarget(Flushable _g) {
		// Flushing the old target drops its canvas (and bitmap for a BitmapTarget), so a target
		// replaced here cannot be drawn on again.
		if (target != null)
			target.flush();
		target = (CanvasTarget)_g;
	}
	
	/**
	 * Shared by every draw call and left as the last call set it, so settings such as a brush
	 * shader stay active until a later applyStyle or text style replaces them.
	 */
	Paint paint = new Paint();

	@Override
	public void applyStyle(DrawStyle _st, int _iFlagDrawStyle) {
		if (_st!=null) {
			// Pen and brush apply themselves; only the color and font are copied here directly.
			if ((_iFlagDrawStyle & DrawStyle.FLAG_STYLE_TRACE)==DrawStyle.FLAG_STYLE_TRACE) {
				Pen pn = _st.getPen();
				if (pn!=null)
					pn.apply();
			}
			
			if ((_iFlagDrawStyle & DrawStyle.FLAG_COULEUR)==DrawStyle.FLAG_COULEUR) {
				paint.setColor(_st.getColor());
			}

			if ((_iFlagDrawStyle & DrawStyle.FLAG_STYLE_REMPLISSAGE)==DrawStyle.FLAG_STYLE_REMPLISSAGE) {
				PaintStyle b = _st.getBrush();
				if (b!=null)
					b.apply();
			}		
			if ((_iFlagDrawStyle & DrawStyle.FLAG_TEXTE)==DrawStyle.FLAG_TEXTE) {
				// Text clears the stroke and shader settings a previous pen or brush may have left
				// on the shared Paint.
				paint.setStrokeWidth(0.0f);
				paint.setShader(null);
				paint.setStrokeCap(Paint.Cap.SQUARE);
				paint.setStrokeJoin(Paint.Join.MITER);
				paint.setStrokeMiter(10);
				paint.setPathEffect(null);
	
				// Choix de la font
				fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo f = _st.getFont();
				if (f!=null) {
					paint.setTypeface(f.getTypeface());
					paint.setTextSize(f.getSize());
					paint.setFakeBoldText(f.isBold());
					paint.setUnderlineText(f.isUnderline());
					paint.setStrikeThruText(f.isStrikeThrough());
				}
			}
		}
	}

	@Override
	public void setXorMode(boolean _b) {
		if (_b) {
			paint.setXfermode(new PixelXorXfermode(0xFF000000));
		}
		else {
			paint.setXfermode(null);
		}
	}

	@Override
	public Pen createStroke(int width, int _iStyle) {
		Pen pen = null;
		// Style 1 gives long dashes, 2 short dots, 3 dash-dot and 4 dash-dot-dot; 5 returns no
		// pen, which hasRequiredStyle then treats as "no outline", and any other value gives a
		// plain line with miter 10.
		switch (_iStyle) {
			case 1:
				pen = new BasicStroke(this,width,0,0,1.f, new float[]{18.0f,6.0f}); break;
			case 4:
				pen = new BasicStroke(this,width,0,0,1.f, new float[]{9.0f,3.0f,3.0f,3.0f,3.0f,3.0f}); break;
			case 3:
				pen = new BasicStroke(this,width,0,0,1.f, new float[]{9.0f,6.0f,3.0f,6.0f}); break;
			case 2:
				pen = new BasicStroke(this,width,0,0,1.f, new float[]{3.0f,3.0f}); break;
			case 5:
				pen = null; break;
			default:
				pen = new BasicStroke(this,width,0,0,10.f, null); break;
		}
		return pen;
	}

	@Override
	public PaintStyle createColorPaint(int c) {
		return new ColorPaint(this,c);
	}

	@Override
	public PaintStyle createShaderPaint(int x, int y, int _color, int _x, int _y, int _color2) {
		return new GradientBrush(this,x,y,_x,_y,_color,_color2,Shader.TileMode.REPEAT);
	}

	/**
	 * Single width-1 stroke reused for every request of width 0 or 1, released in release().
	 */
	private BasicStroke cachedPen;
	
	@Override
	public Pen getStrokePen(int _wdw_nEpaisseur) {
		// Example: widths 0 and 1 both get the cached stroke, width 3 gets a new BasicStroke each
		// call.
		if (_wdw_nEpaisseur<=1) {
			if(cachedPen==null)
				cachedPen = new BasicStroke(this,1.f);
			return cachedPen;
		}
		return new BasicStroke(this,_wdw_nEpaisseur);
	}

	@Override
	public void release() {
		if (cachedPen!=null) {
			cachedPen.release();
			cachedPen = null;
		}
		// After this, every draw method would hit a null Paint or target.
		paint = null;
		if (target!=null) {
			target.flush();
			target = null;
		}
	}

	@Override
	public boolean drawPoint2(int _nX, int _nY, DrawStyle _wde) {
		if (hasRequiredStyle(DrawStyle.FLAG_COULEUR,_wde)) {
			// A plain canvas target draws the point with the Paint; a bitmap target writes the
			// pixel directly so the color, alpha included, replaces what was there.
			if (!(target instanceof BitmapTarget)) {
				applyStyle(_wde, DrawStyle.FLAG_COULEUR);
				getCanvas().drawPoint(_nX,_nY,paint);
			}
			else {
				Bitmap img = ((BitmapTarget) target).getBitmap();
				// Keeps the style RGB and takes alpha from the pen, e.g. color 0x00FF0000 with pen
				// alpha 128 gives 0x80FF0000. Without a pen the style color is used as is.
				int color = _wde.getPen() != null ? (_wde.getColor() & 0x00FFFFFF | _wde.getPen().getAlpha() << 24) : _wde.getColor();
				// Points outside the bitmap are not written and make the call return false.
				if (_nX >= 0 && _nY >= 0 && _nX < img.getWidth() && _nY < img.getHeight())
					img.setPixel(_nX, _nY, color);
				else
					return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean drawLine2(int _nXDebut, int _nYDebut, int _nXFin, int _nYFin, DrawStyle _wde) {
		if (hasRequiredStyle(DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE,_wde)) {
			applyStyle(_wde,DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE);
			getCanvas().drawLine(_nXDebut,_nYDebut,_nXFin,_nYFin,paint);
			return true;
		}
		return false;
	}

	@Override
	public boolean drawPolygon(int[] _tX_tY, DrawStyle _wde) {
		// Coordinates come as x,y pairs; the path starts at the first pair and goes back to it to
		// close the shape.
		if (_tX_tY.length>=2) {
			Path path = new Path();
			path.moveTo(_tX_tY[0],_tX_tY[1]);
			for(int i=2;i<_tX_tY.length;) {
				path.lineTo(_tX_tY[i++],_tX_tY[i++]);
			}
			path.lineTo(_tX_tY[0],_tX_tY[1]);
			boolean bFill = false;
			if (hasRequiredStyle(DrawStyle.FLAG_STYLE_REMPLISSAGE,_wde)) {
				applyStyle(_wde,DrawStyle.FLAG_STYLE_REMPLISSAGE);
				paint.setStyle(Paint.Style.FILL);
				getCanvas().drawPath(path,paint);
				bFill = true;
			}
			if (hasRequiredStyle(DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE,_wde)) {
				applyStyle(_wde,DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE);
				paint.setStyle(Paint.Style.STROKE);
				getCanvas().drawPath(path,paint);
				bFill = true;
			}
			// True when either the fill or the outline was drawn.
			return bFill;
		}
		return false;
	}

	/**
	 * Angles are in degrees: _nAngDeb10em is the start and _nAngFin10em the sweep, counted
	 * counter-clockwise, while Canvas.drawArc counts clockwise.
	 */
	@Override
	public boolean drawRect2(int _nXHg, int _nYHg, int _nW, int _nH, int _nAngDeb10em, int _nAngFin10em, int _int_style, DrawStyle _wde) {
		// Normalisation des angles
		_nAngDeb10em = 360 - (_nAngFin10em + _nAngDeb10em);

		// Example of the conversion above: start 30, sweep 90 gives start 360-120 = 240, so
		// drawArc covers 240..330 clockwise, the same arc as 30..120 counter-clockwise.
		boolean bFill = false;
		RectF rect = new RectF(_nXHg,_nYHg,_nXHg+_nW,_nYHg+_nH);
		// Style 1 is outline only; among fill styles only 2 (arc without centre) and 3 (pie with
		// centre) draw a fill.
		if (_int_style!=1) {
			if (hasRequiredStyle(DrawStyle.FLAG_STYLE_REMPLISSAGE,_wde)) {
				applyStyle(_wde,DrawStyle.FLAG_STYLE_REMPLISSAGE);
				paint.setStyle(Paint.Style.FILL);
				switch (_int_style) {
					case 2:
						getCanvas().drawArc(rect,_nAngDeb10em,_nAngFin10em,false,paint); break;
					case 3:
						getCanvas().drawArc(rect,_nAngDeb10em,_nAngFin10em,true,paint); break;
				}
				bFill = true;
			}
		}
		// Ici, on trace le contour.
		if (hasRequiredStyle(DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE,_wde)) {
			applyStyle(_wde,DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE);
			paint.setStyle(Paint.Style.STROKE);
			// Style 2 gets no outline, style 3 an outlined pie, and every other style an open arc.
			switch (_int_style) {
				case 2:
					break;
				case 3:
					getCanvas().drawArc(rect,_nAngDeb10em,_nAngFin10em,true,paint); break;
				default:
					getCanvas().drawArc(rect, _nAngDeb10em, _nAngFin10em, false, paint); break;
			}
			bFill = true;
		}
		return bFill;
	}

	@Override
	public boolean drawRect3(int _x, int _y, int _w, int _h, DrawStyle _wde) {
		boolean bFill = false;
		if (hasRequiredStyle(DrawStyle.FLAG_STYLE_REMPLISSAGE,_wde)) {
			applyStyle(_wde,DrawStyle.FLAG_STYLE_REMPLISSAGE);
			paint.setStyle(Paint.Style.FILL);
			getCanvas().drawRect(_x,_y,_x+_w,_y+_h,paint);
			bFill = true;
		}
		if (hasRequiredStyle(DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE,_wde)) {
			applyStyle(_wde,DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE);
			paint.setStyle(Paint.Style.STROKE);
			getCanvas().drawRect(_x,_y,_x+_w,_y+_h,paint);
			bFill = true;
		}
		return bFill;
	}

	@Override
	public boolean drawOval2(int _nXHg, int _nYHg, int nW, int _nH, DrawStyle _wde) {
		boolean bFill = false;
		if (hasRequiredStyle(DrawStyle.FLAG_STYLE_REMPLISSAGE,_wde)) {
			applyStyle(_wde,DrawStyle.FLAG_STYLE_REMPLISSAGE);
			paint.setStyle(Paint.Style.FILL);
			getCanvas().drawOval(new RectF(_nXHg,_nYHg,_nXHg+nW,_nYHg+_nH),paint);
			bFill = true;
		}
		if (hasRequiredStyle(DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE,_wde)) {
			applyStyle(_wde,DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_STYLE_TRACE);
			paint.setStyle(Paint.Style.STROKE);
			getCanvas().drawOval(new RectF(_nXHg,_nYHg,_nXHg+nW,_nYHg+_nH),paint);
			bFill = true;
		}
		return bFill;
	}

	/** Indique si le style fournit tout ce qui est demandé par les flags (stylo, couleur visible, pinceau, police). */
	private boolean hasRequiredStyle(int _iFlags, DrawStyle _wde) {
		// A pen of width 0 counts as no pen.
		if ((_iFlags & DrawStyle.FLAG_STYLE_TRACE) == DrawStyle.FLAG_STYLE_TRACE) {
			if (_wde.getPen() == null || _wde.getPen().getWidth() == 0)
				return false;
		}
		if ((_iFlags & DrawStyle.FLAG_COULEUR) == DrawStyle.FLAG_COULEUR) {
			// A fully transparent color (alpha 0, e.g. 0x00FF0000) counts as nothing to draw.
			if (ColorUtils.getAlpha(_wde.getColor()) == 0)
				return false;
		}
		if ((_iFlags & DrawStyle.FLAG_STYLE_REMPLISSAGE) == DrawStyle.FLAG_STYLE_REMPLISSAGE) {
			// A missing or transparent brush means no fill.
			if (_wde.getBrush() == null || _wde.getBrush().isTransparent())
				return false;
		}
		if ((_iFlags & DrawStyle.FLAG_TEXTE) == DrawStyle.FLAG_TEXTE) {
			if (_wde.getFont() == null)
				return false;
		}
		return true;
	}
	
	/**
	 * Renvoie le canevas de la cible courante, sur lequel sont réalisés les tracés.
	 * @return la surface de dessin.
	 */
	private final Canvas getCanvas() {
		return target.getCanvas();
	}

	@Override
	public boolean drawText2(int _nX, int _nY, String _szText, int _nHAlign, boolean _bMultiLines, DrawStyle _wde, int[] out_dim) {
		// Without a font the style is given a default FontInfo, so the text check below can pass;
		// this changes the caller's DrawStyle.
		if (_wde.getFont()==null)
			_wde.setFont(new fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo("",1,13));
		if (hasRequiredStyle(DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_TEXTE,_wde)) {
			applyStyle(_wde,DrawStyle.FLAG_COULEUR | DrawStyle.FLAG_TEXTE);
			Paint.FontMetrics fm = paint.getFontMetrics();
			// _nY is the top of the text; adding the ascent magnitude gives the baseline that
			// drawText expects.
			int y = (int)(_nY+Math.abs(fm.ascent));

			// The rotation is stored in radians; the canvas is rotated about the baseline start
			// and rotated back after drawing so later draws are not affected.
			double dblAngleRad = _wde.getRotation();
			double angle = Math.toDegrees(dblAngleRad);
			if (angle>0 && angle<360)
				getCanvas().rotate((float)angle,_nX,y);

			// Text is always drawn antialiased; the previous setting is restored afterwards.
			boolean bAntialiasing = paint.isAntiAlias();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			if (!_bMultiLines) {
				StringBuffer szNewText = new StringBuffer();
				ByteUtils.toSingleLine(_szText,szNewText);
				_szText = szNewText.toString();
			}
			getCanvas().drawText(_szText,_nX,y,paint);

			if (angle>0 && angle<360)
				getCanvas().rotate((float)-angle,_nX,y);
			if (!bAntialiasing)
				paint.setAntiAlias(false);

			// ascent is negative in Android metrics, so its absolute value gives the full line height.
			int nHauteurFont = (int)(fm.leading + Math.abs(fm.ascent) + fm.descent);
			// Example with ascent -10, descent 3, leading 0 and _nY 5: y is 15, height 13, so
			// out_dim is x, 15-13-10 = -8, text width + 10, and 26.
			out_dim[0] = _nX;
			out_dim[1] = (int)(y - nHauteurFont - Math.abs(fm.ascent));
			out_dim[2] = (int)(paint.measureText(_szText)+10);
			out_dim[3] = nHauteurFont*2;
			return true;
		}
		return false;
	}

	@Override
	public boolean drawImageScaled(Image _img, int _nXDest, int _nYDest, int _nWDest, int _nHDest) {
		if (_img!=null) {
			Canvas canvas = getCanvas();
			// The whole source bitmap is stretched into the destination rectangle.
			Bitmap img = (Bitmap)_img.getNativeImage();
			canvas.drawBitmap(
					img,
					new Rect(0, 0, img.getWidth(), img.getHeight()),
					new Rect(_nXDest ,_nYDest, _nXDest +_nWDest, _nYDest +_nHDest),
					null
			);
			return true;
		}
		return false;
	}

	@Override
	public boolean drawImageClipped(Image _img, int _nXDest, int _nYDest, int _nWDest, int _nHDest) {
		if (_img!=null) {
			Canvas canvas = getCanvas();
			// The clip is saved and restored so it only limits this bitmap, which is drawn
			// unscaled from the destination corner.
			canvas.save();
			canvas.clipRect(_nXDest,_nYDest,_nXDest+_nWDest,_nYDest+_nHDest);
			Bitmap img = (Bitmap)_img.getNativeImage();
			canvas.drawBitmap(
					img,
					_nXDest,
					_nYDest,
					null
			);
			canvas.restore();
			return true;
		}
		return false;
	}

	@Override
	public PaintStyle createPatternBrush(int color, int style) {
		return new ShaderPaint(this,TextureCache.getHatchShader(style, color));
	}

	@Override
	public Flushable getTarget() {
		return target;
	}

	@Override
	public void setAntiAlias(boolean b) {
		paint.setAntiAlias(b);
	}

	@Override
	public boolean isAntiAlias() {
		return paint.isAntiAlias();
	}

	@Override
	public boolean adjustColor(int _iHAdjust, int _iSAdjust, int _iLAdjust) {
		// Lightness alone goes to applyTint; with all three values at 0 a bitmap target returns
		// true without changing anything.
		if (_iLAdjust!=0 && _iHAdjust==0 && _iSAdjust==0)
			return applyTint(_iLAdjust);
		else if (target instanceof BitmapTarget) {
			if (_iHAdjust!=0 || _iSAdjust!=0 || _iLAdjust!=0) {
				Bitmap img = ((BitmapTarget)target).getBitmap();
				int nCouleur;
				int w = img.getWidth();
				int h = img.getHeight();
				// An empty bitmap has no pixel (0,0) to read, so it returns before the loop.
				if (w ==0 || h ==0)
					return true;
				// The last source color and its adjusted value are cached, so runs of identical
				// pixels are converted once.
				int nOldColor = img.getPixel(0, 0);
				int nNewColor = ColorUtils.adjustHsl(nOldColor, _iHAdjust, _iSAdjust, _iLAdjust);
				for(int x=0;x<w;x++) {
					for(int y=0;y<h;y++) {
						nCouleur = img.getPixel(x,y);
						if (nCouleur!=nOldColor) {
							nOldColor = nCouleur;
							nNewColor = ColorUtils.adjustHsl(nCouleur, _iHAdjust, _iSAdjust, _iLAdjust);
						}
						img.setPixel(x, y, nNewColor);
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean applyTint(int _iLAdjust) {
		if (target instanceof BitmapTarget) {
			// Each pixel is passed through adjustBrightness; non-bitmap targets return false.
			if (_iLAdjust!=0) {
				Bitmap img = ((BitmapTarget)target).getBitmap();
				int w = img.getWidth();
				int h = img.getHeight();
				for(int x=0;x<w;x++) {
					for(int y=0;y<h;y++) {
						img.setPixel(x, y, ColorUtils.adjustBrightness(img.getPixel(x, y), _iLAdjust));
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean fillWithAlpha(int _rgbFill, double _dblAlphaPct) {
		if(target instanceof BitmapTarget) {
			Bitmap bmp = ((BitmapTarget)target).getBitmap();
			// The percentage is clamped to 0..100 and scaled to 0..255, e.g. 50 % gives (int)127.5
			// = 127.
			double dblAlpha = Math.min(100.0,Math.max(0.0, _dblAlphaPct));
			Xfermode backupMode = paint.getXfermode();
			int backupAlpha = paint.getAlpha();
			try {
				// SRC_ATOP paints only where the bitmap already has opaque pixels, keeping its
				// transparency.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
				paint.setColor(_rgbFill);
				paint.setAlpha((int) (dblAlpha * 2.55));
				paint.setStyle(Paint.Style.FILL);
				getCanvas().drawRect(0.0f, 0.0f, bmp.getWidth(), bmp.getHeight(), paint);
			}
			finally {
				// Only the transfer mode and alpha are restored; the fill color and FILL style
				// stay on the Paint.
				paint.setXfermode(backupMode);
				paint.setAlpha(backupAlpha);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean drawImageWithAlpha(Image _w_Img, double _dblAlphaPct) {
		if(_w_Img!=null) {
			double dblAlpha = Math.min(100.0,Math.max(0.0, _dblAlphaPct));
			Xfermode backupMode = paint.getXfermode();
			int backupAlpha = paint.getAlpha();
			try {
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
				paint.setAlpha((int) (dblAlpha * 2.55));
				// The image is drawn at the origin, unscaled, blended with SRC_ATOP at the clamped
				// alpha.
				getCanvas().drawBitmap((Bitmap)_w_Img.getNativeImage(),0 ,0 ,paint);
			}
			finally {
				paint.setXfermode(backupMode);
				paint.setAlpha(backupAlpha);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean floodFill(int _nX, int _nY, int _nRGB) {
		if (target instanceof BitmapTarget) {
			final Bitmap bmp = ((BitmapTarget) target).getBitmap();
			if (bmp != null) {
				// The task runs synchronously on the current thread via run().
				new FloodFillTask(this, bmp, _nX, _nY, _nRGB).run();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean invertColors() {
		if (target instanceof BitmapTarget) {
			Bitmap bmp = ((BitmapTarget) target).getBitmap();
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					// Example: 0x80112233 becomes 0x80EEDDCC.
					int col = bmp.getPixel(x, y);
					// Inverse les composantes RGB en conservant l'alpha
					col = ~col & 0xFFFFFF | (col >> 24 & 0xFF) << 24;
					bmp.setPixel(x, y, col);
				}
			}
			return true;
		}
		return false;
	}

}
