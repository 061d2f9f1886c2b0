/*
 * Builds and caches the shaders used for hatch patterns and vertical gradients. Each shader
 * carries a long key derived from its parameters: remember stores it as a weak reference in a
 * five-slot ring, and findCached scans the ring for a live entry with an equal key. Entries vanish
 * when the collector clears them or when newer shaders overwrite their slot, and they are then
 * rebuilt on demand.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.texture;

import fr.pcsoft.wdjava.framework.ihm.dessin.image.BitmapTarget;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.CanvasPainter;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.DrawStyle;

import java.lang.ref.WeakReference;

public class TextureCache {

  private final static int CACHE_SIZE = 5; 
  
  public final static int TEXTURE_HACHURE_HORIZONTALE = 0;
  public final static int TEXTURE_HACHURE_VERTICALE = 1;
  
  public final static int TEXTURE_HACHURE_DIAGONALE_60 = 2;
  public final static int TEXTURE_HACHURE_DIAGONALE_120 = 3;
  
  public final static int TEXTURE_HACHURE_CROISEE = 4;
  public final static int TEXTURE_HACHURE_DIAGONALE_CROISEE = 5;
  
  public final static int TEXTURE_DEGRADE_VERTICAL_SIMPLE = 6;
  
  final static int PATTERN_SIZE = 8;
  
  @SuppressWarnings("rawtypes")
  private static WeakReference [] cache = new WeakReference[CACHE_SIZE];
  @SuppressWarnings("unchecked")
  private static final long hashKey(int type, int color,int colorBis,int size) {
    // Polynomial mix of the four arguments, so different inputs can still produce the same key.
    long ret = 1;
    ret = ret * 31 + type;
    ret = ret * 29 + color;
    ret = ret * 17 + colorBis;
    ret = ret * 13 + size;
    return ret;
  }
  private static int cursor = 0; 
  @SuppressWarnings("unchecked")
  private static final CachedShader findCached(long key) {
    CachedShader ret = null;
    // Starts at the slot remembered most recently and returns the first live match, skipping empty
    // or cleared slots.
    for (int i=0;i<CACHE_SIZE && ret == null;i++) {
      int idx = (cursor + i) % CACHE_SIZE;
      WeakReference r = cache[idx];
      if (r != null) {
        CachedShader s = (CachedShader)r.get();
        if (s != null && s.getKey() == key) {
          ret = s;
        }
      }
    }
    return ret;
  }
  @SuppressWarnings("unchecked")
  public final static PatternShader getHatchShader(int style, int color) {
    // Regarde s'il y a des éléments en cache
    PatternShader ret = null;
    // The two-argument key is unique among hatches, but a gradient key can share its value, so
    // only a cached PatternShader is reused.
    long key = hashKey(style, color);
    CachedShader shader = findCached(key);
    if (shader instanceof PatternShader) {
      ret = (PatternShader)shader;
    } else {
      shader = null;
      // An unknown style leaves shader null, so null is returned and nothing is cached.
      switch (style) {
        case TEXTURE_HACHURE_HORIZONTALE:
        case TEXTURE_HACHURE_VERTICALE:
        case TEXTURE_HACHURE_DIAGONALE_60:
        case TEXTURE_HACHURE_DIAGONALE_120:
        case TEXTURE_HACHURE_CROISEE:
        case TEXTURE_HACHURE_DIAGONALE_CROISEE:
          shader = ret = new PatternShader(key, style, color);
          break;
      }
      if (shader != null) {
        remember(shader);
      }
      ret = (PatternShader)shader;
    }
    return ret;
  }
  @SuppressWarnings("unchecked")
  private static final long hashKey(int type, int color) {
    // Puts the style in the high 32 bits and the color in the low 32 bits, so style 1 with color
    // 0xFF000000 gives 0x1FF000000.
    long ret = ((long)type << 32) | (color & 0xFFFFFFFFL);
    return ret;
  }
  @SuppressWarnings("unchecked")
  private static final void remember(CachedShader shader) {
    // The cursor moves forward before its slot is overwritten, so each new shader replaces the
    // entry stored five calls earlier.
    cursor ++;
    if (cursor >= CACHE_SIZE) {
      cursor = 0;
    }
    cache[cursor] = new WeakReference(shader);
  }

  public final static void drawHatch(BitmapTarget surface, int style, int color) {
    // Draws into the 8x8 tile that PatternShader repeats: horizontal and vertical lines sit at
    // offset 4, and the 120-degree diagonal runs from (0,7) to (7,0).
    CanvasPainter canvas = new CanvasPainter(surface);
    DrawStyle stroke = new DrawStyle();
    stroke.setColor(color);
    stroke.setPen(canvas.getStrokePen(1));
    switch (style) {
      case TEXTURE_HACHURE_HORIZONTALE:
        canvas.drawLine2(0,PATTERN_SIZE / 2, PATTERN_SIZE,PATTERN_SIZE / 2,stroke);
        break;
      case TEXTURE_HACHURE_VERTICALE:
        canvas.drawLine2(PATTERN_SIZE / 2,0, PATTERN_SIZE / 2,PATTERN_SIZE,stroke);
        break;
      case TEXTURE_HACHURE_DIAGONALE_60:
        canvas.drawLine2(0,0, PATTERN_SIZE,PATTERN_SIZE,stroke);
        break;
      case TEXTURE_HACHURE_DIAGONALE_120:
        canvas.drawLine2(0,PATTERN_SIZE - 1, PATTERN_SIZE - 1,0,stroke);
        break;
      case TEXTURE_HACHURE_CROISEE:
        canvas.drawLine2(0,PATTERN_SIZE / 2, PATTERN_SIZE,PATTERN_SIZE / 2,stroke);
        canvas.drawLine2(PATTERN_SIZE / 2,0, PATTERN_SIZE / 2,PATTERN_SIZE,stroke);
        break;
      case TEXTURE_HACHURE_DIAGONALE_CROISEE:
        canvas.drawLine2(0,0, PATTERN_SIZE,PATTERN_SIZE,stroke);
        canvas.drawLine2(0,PATTERN_SIZE - 1, PATTERN_SIZE - 1,0,stroke);
        break;
    }
  }
  @SuppressWarnings("unchecked")
  public final static CachedShader getGradientShader(int directionDegrade, int startColor, int endColor, int size) {
    CachedShader s = null;
    long key = hashKey(directionDegrade, startColor, endColor, size);
    // Any cached shader with this key is returned, whatever its kind.
    s = findCached(key);
    if (s == null) {
      // Only TEXTURE_DEGRADE_VERTICAL_SIMPLE builds a shader, with size as the gradient height;
      // any other direction returns null and nothing is cached.
      switch (directionDegrade) {
        case TextureCache.TEXTURE_DEGRADE_VERTICAL_SIMPLE:
          s = new GradientShader(key, size, startColor, endColor);
          break;
      }
      if (s != null) {
        remember(s);
      }
    }
    
    return s;
  }
}
