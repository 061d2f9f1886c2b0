package fr.pcsoft.wdjava.framework.ihm.dessin.image;

/**
 * Encapsule l'état de style graphique appliqué aux opérations de dessin.
 * <p>
 * Regroupe les différentes propriétés visuelles nécessaires au rendu : stylo ({@link Pen}),
 * pinceau ({@link PaintStyle}), couleur, police, et angle de rotation.
 * La classe fournit différents niveaux de sauvegarde/restauration d'état grâce au paramètre
 * {@code flags} des méthodes {@link #saveState(int)} et {@link #restoreState(int)}.
 * <p>
 * Voir aussi :
 * <ul>
 *   <li>{@link DrawContext#applyStyle(DrawStyle, int)} — application du style au contexte</li>
 *   <li>{@link Pen} — stylo de dessin des contours</li>
 *   <li>{@link PaintStyle} — pinceau de remplissage</li>
 * </ul>
 *
 */
public class DrawStyle {
	/**
	 * Bit flags, combined with OR to pick which parts of the style to apply, check, save or
	 * restore.
	 */
	public static final int FLAG_COULEUR = 1;
	public static final int FLAG_STYLE_TRACE = 2;
	public static final int FLAG_STYLE_REMPLISSAGE = 4;
	public static final int FLAG_TEXTE = 8;

	private fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo font = null;
	private double rotation = 0;
	private int color = 0;
	private Pen pen = null;
	private PaintStyle brush = null;

	public final double getRotation() {
		return rotation;
	}

	public final void setRotation(double rotation) {
		this.rotation = rotation;
	}

	/**
	 * -9999 marks no saved color, but restoreState with FLAG_COULEUR copies it into color all the
	 * same.
	 */
	private int saved_color = -9999;
	private Pen saved_pen = null;
	private PaintStyle saved_brush = null;
	
	/**
	 * Each call overwrites all saved parts; parts not in the flags are cleared.
	 */
	public void saveState(int _iFlag) {
		if ((_iFlag & FLAG_COULEUR)==FLAG_COULEUR)
			saved_color = color;
		else
			saved_color = -9999;
		if ((_iFlag & FLAG_STYLE_TRACE)==FLAG_STYLE_TRACE)
			saved_pen = pen;
		else
			saved_pen = null;
		if ((_iFlag & FLAG_STYLE_REMPLISSAGE)==FLAG_STYLE_REMPLISSAGE)
			saved_brush = brush;
		else
			saved_brush = null;
	}

	public final void setBrush(PaintStyle brush) {
		this.brush = brush;
	}

	public final void setPen(Pen pn) {
		pen = pn;
	}

	public final void setFont(fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo _f) {
		font = _f;
	}

	public final Pen getPen() {
		return pen;
	}

	/**
	 * Only the flagged parts are restored; saved values are not cleared and can be restored again.
	 */
	public void restoreState(int _iFlag) {
		if ((_iFlag & FLAG_COULEUR)==FLAG_COULEUR)
			color = saved_color;
		if ((_iFlag & FLAG_STYLE_TRACE)==FLAG_STYLE_TRACE) {
			pen = saved_pen;
		}
		if ((_iFlag & FLAG_STYLE_REMPLISSAGE)==FLAG_STYLE_REMPLISSAGE) {
			brush = saved_brush;
		}
	}

	public final int getColor() {
		return color;
	}

	public void setColor(int _color) {
		color = _color;
	}

	public final PaintStyle getBrush() {
		return brush;
	}

	public final fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo getFont() {
		return font;
	}

	/**
	 * Releases current and saved pen and brush; color and rotation are kept. If a saved object is
	 * also the current one it is released twice.
	 */
	public void reset() {
		font = null;
		if (this.pen!=null) {
			this.pen.release();
			this.pen = null;
		}
		if (this.brush!=null) {
			this.brush.release();
			this.brush = null;
		}
		if (this.saved_pen!=null) {
			this.saved_pen.release();
			this.saved_pen = null;
		}
		if (this.saved_brush!=null) {
			this.saved_brush.release();
			this.saved_brush = null;
		}
	}

}
