/*
 * Shader that tiles an 8x8 hatch bitmap in both directions, tagged with the key TextureCache uses
 * to find it again.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;

import fr.pcsoft.wdjava.framework.ihm.dessin.image.BitmapTarget;

public class PatternShader extends BitmapShader implements CachedShader {

  private long key = 0l;

  public PatternShader(long key,int style, int color) {
    super(createPattern(color, style), TileMode.REPEAT, TileMode.REPEAT);
    this.key = key;
  }
  
  /**
   * Static because the bitmap has to be built inside the super() call, before the instance exists;
   * TextureCache.drawHatch draws the hatch on an ARGB_4444 tile.
   */
  private static Bitmap createPattern(int color, int style) {
    Bitmap textBitmap = Bitmap.createBitmap(TextureCache.PATTERN_SIZE, TextureCache.PATTERN_SIZE, Bitmap.Config.ARGB_4444);
    Canvas c = new Canvas(textBitmap);
    TextureCache.drawHatch(new BitmapTarget(c,textBitmap), style, color);
    return textBitmap;
  }

  public long getKey() {
    return key;
  }
  public void release() {
    
  }
}
