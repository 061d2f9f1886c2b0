package fr.pcsoft.wdjava.framework.ihm.dessin;

/**
 * Image vue comme une grille de pixels (colonnes × lignes).
 */
public interface PixelGrid {

   /** Nombre de colonnes (largeur en pixels). */
   int getWidth();

   /** Nombre de lignes (hauteur en pixels). */
   int getHeight();
}
