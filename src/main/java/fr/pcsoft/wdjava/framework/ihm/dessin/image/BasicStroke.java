/*
 * Pen that turns its width, cap, join, miter limit and optional dash intervals into settings on
 * the shared CanvasPainter paint. The constructors only store values and nothing touches the paint
 * until apply runs, so several pens can coexist and whichever applied last decides the stroke.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

class BasicStroke extends AbstractStrokeStyle {

  protected float strokeWidth = 1f; 
  /**
   * Code 2 is outside the 0 and 1 cases in apply, so the default cap is square.
   */
  protected int cap = 2;
  protected int join = Paint.Join.MITER.ordinal();
  protected float miterLimit = 10f;
  protected PathEffect pathEffect = null;
  public BasicStroke (CanvasPainter p,float width) {
    super(p);
    strokeWidth = width;
  }
  public BasicStroke(CanvasPainter p,float width, int cap, int join, float miterLimit, float [] dashArray) {
    super(p);
    strokeWidth = width;
    this.cap = cap;
    this.join = join;
    this.miterLimit = miterLimit;

    // A null or empty dash array leaves pathEffect null, which gives a solid line.
    if (dashArray != null && dashArray.length > 0) {
      pathEffect = new DashPathEffect(dashArray, 0f);
    }
  }

  public float getMiterLimit() {
    return miterLimit;
  }
  public float getWidth() {
    return strokeWidth;
  }
  public int getCapStyle() {
    return cap;
  }

  public void apply() {
    // Cap codes are 0 for butt and 1 for round; any other code, such as DrawContext.CAP_SQUARE's
    // 3, gives square.
    switch(cap) {
      case 0:
        painter.paint.setStrokeCap(Paint.Cap.BUTT);
        break;
      case 1:
        painter.paint.setStrokeCap(Paint.Cap.ROUND);
        break;
      default:
        painter.paint.setStrokeCap(Paint.Cap.SQUARE);
        break;
    }

    // Join codes are 1 for round and 2 for bevel; anything else, including the default MITER
    // ordinal 0 and DrawContext.JOIN_MITER's 3, gives miter.
    switch(join) {
      case 1:
        painter.paint.setStrokeJoin(Paint.Join.ROUND);
        break;
      case 2:
        painter.paint.setStrokeJoin(Paint.Join.BEVEL);
        break;
      default:
        painter.paint.setStrokeJoin(Paint.Join.MITER);
        break;
    }
    // Widths of 1 or less become 0, which Android draws as a one-pixel hairline, while 1.5 stays
    // 1.5.
    float strokeWidth = this.strokeWidth <= 1 ? 0 : this.strokeWidth;
    painter.paint.setStrokeWidth((float)strokeWidth);
    painter.paint.setStrokeMiter(miterLimit);

    painter.paint.setPathEffect(pathEffect);
    // Clears any shader a ShaderPaint left on the paint so the stroke uses the paint color.
    painter.paint.setShader(null);
    painter.paint.setAlpha(alpha);
  }
  public int getJoinStyle() {
    return cap;
  }
  public void release() {
    // After release, apply sets a null path effect, so the pen then draws solid lines.
    pathEffect = null;
  }

}
