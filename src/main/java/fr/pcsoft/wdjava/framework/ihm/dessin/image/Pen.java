package fr.pcsoft.wdjava.framework.ihm.dessin.image;

/**
 * Représente un stylo de dessin utilisé pour tracer les contours (traits, courbes, etc.).
 * <p>
 * Le stylo définit l'apparence visuelle du contour d'une forme ou d'un chemin :
 * largeur, style de terminaison et de jonction. Il est utilisé dans un
 * {@link DrawStyle} conjointement avec un objet {@link PaintStyle}.
 * <p>
 * Voir aussi :
 * <ul>
 *   <li>{@link DrawContext#createStroke(int, int)} — création d'un stylo</li>
 *   <li>{@link DrawContext#getStrokePen(int)} — récupération depuis le cache</li>
 *   <li>{@link DrawStyle#setPen(Pen)} — association à un style de dessin</li>
 * </ul>
 *
 */
public interface Pen {
	/**
	 * Largeur du trait.
	 * @return la largeur du trait exprimée en pixel.
	 */
	float getWidth();

	/**
	 * Copies the pen settings onto the painter's shared Paint.
	 */
	void apply();

	void release();

	/**
	 * Cap and join codes used by the pen; the values are fixed and matched by implementers.
	 */
	public static final int CAP_ROUND = 1;
	public static final int CAP_BUTT = 0;
	public static final int CAP_SQUARE = 2;
	public void setCapStyle(int _cap);

	public static final int JOIN_ROUND = 1;
	public static final int JOIN_BEVEL = 2;
	public static final int JOIN_MITER = 0;

	public float getMiterLimit();
	/**
	 * Alpha 0..255, merged into the color by drawPoint2.
	 */
	public int getAlpha();

	public int getJoinStyle();

	public int getCapStyle();
}
