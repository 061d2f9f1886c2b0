/*
 * A complete font: its bold and italic flags fold into a FontInfo style, and it offers a shared
 * default font created lazily.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.font;

/**
 * Police complète d'un champ (toutes ses caractéristiques sont définies).
 */
public class Font extends FontInfo implements FontFace {

   /** Taille en pixels de la police par défaut. */
   private static final int DEFAULT_SIZE = 13;

   private static Font defaultFont = null;

   /**
    * @param name nom de la police, vide pour la police par défaut
    * @param size taille en pixels
    */
   public Font(String name, double size, boolean bold, boolean italic, boolean underline, boolean strikeOut) {
      // Bold and italic become FontInfo style bits, e.g. both give BOLD | ITALIC; underline and
      // strike-out stay booleans.
      super(name, size, (bold ? BOLD : 0) | (italic ? ITALIC : 0), underline, strikeOut);
   }

   /** Police par défaut : police système, 13 pixels, sans attribut. */
   public static Font getDefaultFont() {
      // Created on the first call, then the same instance is returned to every caller.
      if (defaultFont == null) {
         defaultFont = new Font("", DEFAULT_SIZE, false, false, false, false);
      }
      return defaultFont;
   }
}
