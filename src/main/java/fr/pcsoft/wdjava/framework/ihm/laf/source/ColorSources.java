/*
 * Holds one shared default ColorSource that is not dynamic, so a caller given it never resolves it
 * against a style.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.source;

/**
 * Sources de couleur prédéfinies.
 */
public final class ColorSources {

   /** Source par défaut : fixe, elle ne dépend d'aucun style. */
   private static final ColorSource DEFAULT = new ColorSource() {
      @Override
      public boolean isDynamic() {
         return false;
      }
   };

   private ColorSources() {
   }

   /** Source de couleur utilisée quand ni le style ni ses parents n'en définissent. */
   public static ColorSource getDefault() {
      return DEFAULT;
   }
}
