/*
 * Contract for a drawing surface: factories for brushes (PaintStyle) and pens (Pen), primitive
 * shapes and text drawn with a DrawStyle, pixel filters such as flood fill and color adjustment,
 * image drawing, and management of the Flushable target, anti-aliasing and release. Primitives and
 * filters return a boolean result.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

public interface DrawContext {

  public final static int FILL_FLOOD = 5;
  public final static int FILL_TOLERANCE = 4;
  
  /**
   * BasicStroke maps 0 to butt, 1 to round and any other code, including 3, to square.
   */
  public final static int CAP_BUTT = 0;
  public final static int CAP_ROUND = 1;
  public final static int CAP_SQUARE = 3;
  
  /**
   * BasicStroke treats 2 as bevel and any code other than 1 or 2, such as 3, as miter.
   */
  public final static int JOIN_MITER = 3;
  public final static int JOIN_BEVEL = 2;
  
  public final static int MODE_SOLID = 1;
  public final static int MODE_DASHED = 2;
  
  PaintStyle createShaderPaint(int style, int color, int colorBis, int width, int height,int size);
  PaintStyle createPatternBrush(int color,int style);
  PaintStyle createColorPaint(int color);
  
  Pen createStroke(int width, int cap);
  Pen getStrokePen(int width);
  
  void setXorMode(boolean xor);
  // Fonctions primitives
  public boolean drawLine2(int x1,int y1,int x2,int y2, DrawStyle ds);
  public boolean drawPoint2(int x, int y, DrawStyle ds);
  public boolean drawOval2(int x1, int y1, int x2, int y2, DrawStyle ds);
  public boolean drawRect2(int x1, int y1, int x2, int y2, int rx, int ry, int type, DrawStyle ds);
  public boolean drawRect3(int x, int y, int width, int height, DrawStyle ds);
  public boolean drawText2(int x,int y,String s,int width, boolean isClipper,DrawStyle strokeWidth, int [] dx);

  public boolean drawPolygon(int [] coords, DrawStyle ds);
  // Fonctions de filtrage
  public boolean floodFill(int x, int y,int color);
  public boolean adjustColor(int hue,int saturation,int brightness);
  public boolean applyTint(int color);
  public boolean invertColors();
  public boolean fillWithAlpha(int color,double alpha);
  
  public boolean drawImageScaled(Image image, int x, int y, int width , int height);
  public boolean drawImageClipped(Image image, int x, int y, int coin, int style);
  public boolean drawImageWithAlpha(Image image, double alpha);
  
  public Flushable getTarget();
  public boolean isAntiAlias();
  public void setTarget(Flushable surface);
  public void setAntiAlias(boolean alias);
  
  public void applyStyle(DrawStyle ds, int operation);
  
  void release();
}
