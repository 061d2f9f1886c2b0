/*
 * Base for pens: holds the CanvasPainter whose paint apply() configures, and an opacity starting
 * fully opaque at 255.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

abstract class AbstractStrokeStyle implements Pen {

  
  final CanvasPainter painter;
  protected int alpha = 255;
  
  AbstractStrokeStyle (CanvasPainter p) {
    painter = p;
  }
  /**
   * Stores the argument as the opacity, clamped into 0..255, so 300 becomes 255 and -5 becomes 0.
   */
  public void setCapStyle(int alpha) {
    this.alpha = Math.min(Math.max(0, alpha), 255);
  }
  public int getAlpha() {
    return alpha;
  }
}
