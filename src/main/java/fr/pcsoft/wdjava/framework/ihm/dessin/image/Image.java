package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import fr.pcsoft.wdjava.framework.exception.ImageException;

/**
 * Image de travail : elle peut être remplie par un dessin puis enregistrée ou encodée (JPEG, PNG).
 * Cf. implémentation {@link BitmapImage} sous Android.
 * Pour dessiner sur une image, on utilise un {@link DrawContext}.
 *
 */
public interface Image {

	/**
	 * Format names accepted by save and encode.
	 */
	public static final String FORMAT_PNG = "png";
	public static final String FORMAT_JPG = "jpg";

	abstract boolean save(
			String _szName,
			int _nImgWidth,
			int _nImgHeight,
			String _szFormat
	) throws ImageException;

	abstract byte[] encode(
			int _nImgWidth,
			int _nImgHeight,
			String _szFormat
	) throws ImageException;

	abstract Object getNativeImage();

	abstract int getWidth();
	abstract int getHeight();
	abstract Image crop(int _x, int _y, int _w, int _h);
	/**
	 * Intensity scale is set by the implementation.
	 */
	public boolean tint(int _rgb, double _dblIntensite);

	boolean adjustColor(int _iHAdjust, int _iSAdjust, int _iLAdjust);

	/**
	 * Opacity scale is set by the implementation.
	 */
	boolean drawImage(Image _imgSource, int _nOpacity);
	void recycle();
}
