/*
 * Adapts the zoomable image view to an image field: the bitmap and view rectangles are read from
 * the field's current size and offsets on each call, and drawing is offered to the field first.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import fr.pcsoft.wdjava.framework.ihm.multitouch.ZoomImageView;

class ImageTouchView
  extends ZoomImageView
{
  final WDChampImage image;
  
  ImageTouchView(WDChampImage paramWDChampImage, Context paramContext)
  {
    super(paramContext);
    this.image = paramWDChampImage;
  }
  
  @Override
  protected RectF getBitmapRect()
  {
    return new RectF(0.0F, 0.0F, this.image.largeurBitmap, this.image.hauteurBitmap);
  }
  
  @Override
  protected RectF getViewRect()
  {
    return new RectF(this.image.xVue, this.image.yVue, this.image.xVue + this.image.largeurVue, this.image.yVue + this.image.hauteurVue);
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    // The parent zoom view draws only when the field's own drawing returns false.
    if (!this.image._dessiner(paramCanvas)) {
      super.onDraw(paramCanvas);
    }
  }
}
