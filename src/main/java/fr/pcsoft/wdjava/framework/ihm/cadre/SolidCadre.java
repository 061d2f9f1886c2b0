/*
 * FilledCadre that only accepts a single fill color.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

/**
 * Cadre plein d'une seule couleur (jamais de dégradé).
 */
public class SolidCadre extends FilledCadre {

   public SolidCadre(int color) {
      super(color);
   }
}
