/*
 * Base for algorithms that recolor a bitmap region grown from a seed point.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Bitmap;

abstract class BitmapFill {
  public BitmapFill() {
  }

  public abstract void fill(Bitmap src, int x, int y, int color);
}
