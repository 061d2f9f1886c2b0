/*
 * Vertical linear gradient from startColor at y 0 to endColor at y equal to height, repeating
 * beyond that, tagged with a cache key; release does nothing.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.texture;

import android.graphics.LinearGradient;

public class GradientShader extends LinearGradient implements CachedShader {

  private long key = 0l;

  public GradientShader(long key, int height, int startColor, int endColor) {
    super(0, 0, 0 , height, startColor, endColor, TileMode.REPEAT);
    this.key = key;
  }

  public long getKey() {
    return key;
  }
  public void release() {
    
  }
}
