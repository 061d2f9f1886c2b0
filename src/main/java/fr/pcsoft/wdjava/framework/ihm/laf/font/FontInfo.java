/*
 * Immutable font description. Its Android Typeface is built on the first request and cached. Bold
 * and italic are kept as style bits, and the size as a float in pixels.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.font;

import android.graphics.Typeface;

/**
 * Description d'une police de dessin : nom, style, taille en pixels, soulignement et barré.
 */
public class FontInfo {

   /** Style gras (même valeur que {@link Typeface#BOLD}). */
   public static final int BOLD = Typeface.BOLD;
   /** Style italique (même valeur que {@link Typeface#ITALIC}). */
   public static final int ITALIC = Typeface.ITALIC;

   private final String name;
   private final int style;
   private final float size;
   private final boolean underline;
   private final boolean strikeThrough;
   private Typeface typeface = null;

   /**
    * @param name nom de la police, vide pour la police par défaut
    * @param style combinaison de {@link #BOLD} et {@link #ITALIC}
    * @param size taille en pixels
    */
   public FontInfo(String name, int style, int size) {
      // Arguments are reordered, since the full constructor takes size before style; underline and
      // strike-through start false.
      this(name, size, style, false, false);
   }

   FontInfo(String name, double size, int style, boolean underline, boolean strikeThrough) {
      this.name = name;
      // The double size is narrowed to float, the type Android drawing uses.
      this.size = (float) size;
      this.style = style;
      this.underline = underline;
      this.strikeThrough = strikeThrough;
   }

   /** Police Android correspondante ; le gras n'y figure pas, il est simulé au dessin (voir {@link #isBold()}). */
   public Typeface getTypeface() {
      // The cache never goes stale, because name and style are final.
      if (typeface == null) {
         // Only the italic bit reaches Android, so a bold font still gets a non-bold typeface
         // here.
         int tfStyle = isItalic() ? Typeface.ITALIC : Typeface.NORMAL;
         // A null or empty name falls back to the system default typeface in that style; any other
         // name goes through Typeface.create.
         typeface = (name == null || name.length() == 0) ? Typeface.defaultFromStyle(tfStyle) : Typeface.create(name, tfStyle);
      }
      return typeface;
   }

   /** Taille en pixels. */
   public float getSize() {
      return size;
   }

   public boolean isBold() {
      return (style & BOLD) != 0;
   }

   public boolean isItalic() {
      return (style & ITALIC) != 0;
   }

   public boolean isUnderline() {
      return underline;
   }

   public boolean isStrikeThrough() {
      return strikeThrough;
   }
}
