/*
 * Paint style that installs a PatternShader on the shared paint, scaled by the style's alpha; it
 * never reports itself transparent.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import fr.pcsoft.wdjava.framework.ihm.dessin.texture.PatternShader;

class ShaderPaint extends AbstractPaintStyle {

  private PatternShader shader = null;
  public ShaderPaint(CanvasPainter p, PatternShader s) {
    super(p);
    shader = s;
  }
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.framework.ihm.dessin.image.PaintStyle#release()
   */

  public void release() {
    // The first release frees the shader and drops it; later calls do nothing, and apply then
    // installs no shader.
    if (shader != null) {
      shader.release();
      shader = null;
    }
  }

  public boolean isTransparent() {
    return false;
  }

  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.framework.ihm.dessin.image.PaintStyle#apply()
   */
  public void apply() {
    painter.paint.setShader(shader);
    painter.paint.setAlpha(alpha);
  }

}
