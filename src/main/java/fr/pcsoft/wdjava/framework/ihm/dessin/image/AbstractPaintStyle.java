/*
 * Base for paint styles: holds the CanvasPainter whose paint apply() updates, and an opacity
 * starting fully opaque at 255.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

abstract class AbstractPaintStyle implements PaintStyle {

  final CanvasPainter painter;
  protected int alpha = 255;
  
  AbstractPaintStyle (CanvasPainter p) {
    painter = p;
  }
  public int getAlpha () {
    return alpha;
  }
  public void setAlpha(int alpha) {
    // Clamps into 0..255, so 300 becomes 255 and -5 becomes 0.
    this.alpha = Math.min(Math.max(0, alpha), 255);
  }
  
  
}
