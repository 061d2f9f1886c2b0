/*
 * Holds a colour tied to one pixel of a PixelGrid, located by column and row; the one-argument
 * constructor sets both to -1, so the loop variable starts on no pixel.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

/**
 * Couleur d'un pixel d'une image, désigné par sa colonne et sa ligne (à partir de 0).
 */
class PixelColor extends WDCouleurWL {

   final PixelGrid owner;
   final int column;
   final int row;

   /** Pixel (column, row) de l'image. */
   PixelColor(PixelGrid owner, int column, int row) {
      this.owner = owner;
      this.column = column;
      this.row = row;
   }

   /** Variable de parcours des pixels de l'image, pas encore placée sur un pixel. */
   PixelColor(PixelGrid owner) {
      this(owner, -1, -1);
   }
}
