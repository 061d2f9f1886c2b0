package fr.pcsoft.wdjava.framework.ihm.dessin.image;

/**
 * Brush contract: apply pushes the style onto a painter, alongside opacity accessors and a release
 * hook.
 */
public interface PaintStyle {

  boolean isTransparent();
  void apply();
  void setAlpha(int alpha);
  int getAlpha();
  void release();
}
