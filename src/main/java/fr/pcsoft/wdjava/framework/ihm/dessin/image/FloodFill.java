/*
 * Recolors, directly on the Bitmap, the 4-connected region whose pixels exactly match the seed
 * pixel's color. Each point read from a LongQueue of packed coordinates is widened into a
 * horizontal run, first west and then east, and every matching pixel directly above or below a
 * recolored pixel is written back into the queue as a new seed.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Bitmap;

class FloodFill extends BitmapFill {

  FloodFill() {
    
  }
  @Override
  public void fill(Bitmap bitmap, int x, int y, int newColor) {
    int col = bitmap.getPixel(x, y);
    // Without this guard the recolored pixels would still equal col and the loop would never
    // finish.
    if (col != newColor) {
      int w = bitmap.getWidth(), h = bitmap.getHeight();
      LongQueue stack = new LongQueue(1000);
      // a point is packed as x in the high 32 bits and y in the low 32 bits
      stack.write(((long)x << 32) | ((long)y & 0xffffffffL));
      while (stack.size() > 0) {
        long pt = stack.read();
        x = (int)(pt >> 32);
        // The int cast keeps the low 32 bits, which hold y.
        y = (int)(pt & 0xffffffff);
        // A point can be queued more than once, so points already recolored are skipped.
        if (bitmap.getPixel(x, y) == col)  {
          int xx = x + 1;
          while (true) {
            // x >= 0 is tested first so getPixel is never called with x at -1.
            if (x >= 0 && bitmap.getPixel(x, y) == col) {
              bitmap.setPixel(x, y, newColor);
              if (y > 0 && bitmap.getPixel(x, y - 1) == col) {
                stack.write(((long)x << 32) | ((long)(y - 1) & 0xffffffffL));
              }
              if (y < h - 1 && bitmap.getPixel(x, y + 1) == col) {
                stack.write(((long)x << 32) | ((long)(y + 1) & 0xffffffffL));
              }
              --x;
            } else break;
          } 
          while (true) {
            if (xx < w && bitmap.getPixel(xx, y) == col) {
              bitmap.setPixel(xx, y, newColor);
              if (y > 0 && bitmap.getPixel(xx, y - 1) == col) {
                stack.write(((long)xx << 32) | ((long)(y - 1) & 0xffffffffL));
              }
              if(y < h - 1 && bitmap.getPixel(xx, y + 1) == col) {
                stack.write(((long)xx << 32) | ((long)(y + 1) & 0xffffffffL));
              }
              ++xx;
            } else {
              break;
            }
          }
        }
      }
    }
    
  }
}
