/*
 * Fills the region connected to a seed pixel whose red, green and blue each lie within a
 * per-channel tolerance of the seed's color, ignoring alpha. fill copies the bitmap into an int
 * array, scanLine paints a horizontal run and queues it, and fill then checks the rows above and
 * below each queued run for new starting points. The visited array, not the pixel color, prevents
 * rescans, so the fill ends even when the fill color is within tolerance.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.Queue;

public class ToleranceFill extends BitmapFill  {

  private int[] toleranceRGB = { 0, 0, 0 };
  private int width = 0, height = 0;
  private int[] pixels = null;
  private int fillColor = 0;
  private Queue <HorizontalSpan> pending;
  private int[] seedColorRGB = { 0, 0, 0 };
  private boolean[] visited;
  /**
   * For example, a seed red of 100 with a red tolerance of 10 accepts red values 90 through 110,
   * and all three channels must pass.
   */
  private final boolean isWithinTolerance( int index ) {
    int red = (pixels[ index ] >>> 16) & 0xff;
    int green = (pixels[ index ] >>> 8) & 0xff;
    int blue = pixels[ index ] & 0xff;

    return (red >= (seedColorRGB[0] - toleranceRGB[0]) && 
        red <= (seedColorRGB[0] + toleranceRGB[0]) &&
        green >= (seedColorRGB[1] - toleranceRGB[1]) && 
        green <= (seedColorRGB[1] + toleranceRGB[1]) &&
        blue >= (seedColorRGB[2] - toleranceRGB[2]) && 
        blue <= (seedColorRGB[2] + toleranceRGB[2]));
  }
  protected void scanLine(int nSeedX, int nSeedY) {
    int nXEast = nSeedX, nXWest = nSeedX, nOff, nOffEast, nOffWest;
    nOff = (width * nSeedY) + nSeedX;
    // The seed is painted without a test; nXWest >= 0 is checked before visited so that index -1
    // is never read.
    do {

      pixels[ nOff ] = fillColor;
      visited [nOff] = true;
      nXWest--;
      nOff--;
    } while (nXWest >= 0 && !visited[nOff] && 
        isWithinTolerance(nOff));
    // The loop stops one pixel past the last filled one, so nXWest is moved back to the run's west
    // end.
    nXWest++;

    // scan eastwards

    nOff = (width * nSeedY) + nXEast;
    do {
      pixels[ nOff ] = fillColor;
      visited [nOff] = true;

      nXEast++;
      nOff++;

    } while (nXEast < (width) && !visited[nOff] && 
        isWithinTolerance(nOff));
    // The span ends at nXEast - 1 because the east loop also overshoots by one.
    HorizontalSpan seg = new HorizontalSpan(nXWest, nXEast - 1, nSeedY);
    pending.offer(seg);
  }
  public final void fill(Bitmap src, int x, int y, int color) {
    int nXWest;
    width = src.getWidth();
    height = src.getHeight();
    fillColor = color;
    pixels = new int[width * height];
    src.getPixels(pixels, 0, width, 0, 0, width, height);
    visited = new boolean[pixels.length];
    // initialize an empty pending queue

    pending = new LinkedList<HorizontalSpan>();

    int nOff = (y * width ) + x;

    int rgb = pixels[nOff];
    seedColorRGB[0] = (rgb >> 16) & 0xff;
    seedColorRGB[1] = (rgb >> 8) & 0xff;
    seedColorRGB[2] = rgb & 0xff; 
    scanLine(x, y);
    // loop through the pending queue of line segments and use them
    // as seeds for subsequent scanLines

    while (pending.size() > 0) {
      HorizontalSpan seg = pending.remove();

      // Both offsets start at the span's first column one row below and above, and they advance
      // together with nXWest; the row bounds checks keep the negative offset for row 0 from being
      // used.
      int nOffSeed = (width * (seg.m_nY + 1)) + seg.m_nXDebut;
      int nOffPreced = (width * (seg.m_nY - 1)) + seg.m_nXDebut;
      int nYPreced = (seg.m_nY - 1);
      int nYNext = (seg.m_nY + 1);

      for (nXWest = seg.m_nXDebut; nXWest <= seg.m_nXFin; nXWest++) {

        // look at the previous scanline for seed start

        if (seg.m_nY > 0) 
          if (!visited[nOffPreced] && 
              isWithinTolerance( nOffPreced ))
            scanLine(nXWest, nYPreced);
        nOffPreced++;

        // look at the next scanline for seed start

        if (seg.m_nY < (height - 1)) 
          if (!visited[nOffSeed] && 
              isWithinTolerance( nOffSeed ))
            scanLine(nXWest,nYNext);
        nOffSeed++;

      }
    }
    // Changes reach the bitmap only here.
    src.setPixels(pixels, 0, width, 0, 0, width, height);
  }

}
