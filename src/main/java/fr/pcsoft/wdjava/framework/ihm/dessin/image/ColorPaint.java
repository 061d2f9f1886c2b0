/*
 * Paint style that applies a single ARGB color, with the style's own alpha replacing the color's
 * alpha.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;

class ColorPaint extends AbstractPaintStyle {

  private int color = 0;
  public ColorPaint(CanvasPainter p,int c) {
    super(p);
    color = c;
  }
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.framework.ihm.dessin.image.PaintStyle#release()
   */

  public void release() {
  }

  public boolean isTransparent() {
    // Transparent only when the stored color's alpha, as read by ColorUtils, is 0; the style's own
    // alpha is not consulted.
    return ColorUtils.getAlpha(color) == 0;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.framework.ihm.dessin.image.PaintStyle#apply()
   */
  public void apply() {
    // setColor also sets the paint alpha, so setAlpha has to come after it for the style's alpha
    // to take effect.
    painter.paint.setColor(color);
    painter.paint.setAlpha(alpha);
    painter.paint.setShader(null);
  }
  public int getColor() {
    return color;
  }

}
