/*
 * Extends Font with a bitmask of the characteristics that are set. The six style values still go
 * to Font, and the mask is kept apart in definedFaces.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.font;

/**
 * Police dont seules certaines caractéristiques sont définies, les autres étant héritées.
 */
public class ExtendedFontFace extends Font {

   /**
    * Caractéristiques définies, un bit par caractéristique (63 : toutes, ce qui donne une {@link Font}).
    */
   private final int definedFaces;

   public ExtendedFontFace(String name, double size, boolean bold, boolean italic, boolean underline, boolean strikeOut,
         int definedFaces) {
      super(name, size, bold, italic, underline, strikeOut);
      this.definedFaces = definedFaces;
   }
}
