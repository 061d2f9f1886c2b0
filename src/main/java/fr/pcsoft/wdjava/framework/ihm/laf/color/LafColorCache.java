/*
 * Finds fixed relief shades by exact ARGB match against the current SystemColor values. A colour
 * with no entry returns null, and the caller then computes its own shade.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.color;

/**
 * Nuances fixes des couleurs système pour les effets de relief : la face des boutons s'assombrit en gris
 * et s'éclaircit en blanc, le gris s'assombrit en gris foncé. Les autres couleurs sont calculées par
 * l'appelant.
 */
public final class LafColorCache {

   private LafColorCache() {
   }

   /**
    * @param argb couleur ARGB
    * @return la nuance plus sombre prédéfinie, ou null si la couleur n'en a pas
    */
   public static LafColor getDarker(int argb) {
      // Example: button face darkens to system gray, which darkens to dark gray; dark gray has no
      // darker entry.
      if (argb == SystemColor.buttonFace().getArgb()) {
         return SystemColor.systemGray();
      }
      if (argb == SystemColor.systemGray().getArgb()) {
         return SystemColor.systemDarkGray();
      }
      return null;
   }

   /**
    * @param argb couleur ARGB
    * @return la nuance plus claire prédéfinie, ou null si la couleur n'en a pas
    */
   public static LafColor getLighter(int argb) {
      // The lighter entries do not reverse the darker ones: gray has no lighter entry.
      if (argb == SystemColor.buttonFace().getArgb()) {
         return SystemColor.systemWhite();
      }
      if (argb == SystemColor.systemDarkGray().getArgb()) {
         return SystemColor.systemGray();
      }
      return null;
   }
}
