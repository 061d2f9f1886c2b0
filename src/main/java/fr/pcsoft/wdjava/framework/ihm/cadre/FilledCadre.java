/*
 * Frame with a fill only: the constructors take a color or a gradient, and the border is empty and
 * zero pixels wide.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;

import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Cadre sans bordure : uniquement un fond de couleur ou dégradé.
 */
public class FilledCadre extends ColorCadre {

   public FilledCadre(int color) {
      super(color);
   }

   public FilledCadre(IWDDegrade degrade) {
      super(degrade);
   }

   @Override
   public void drawBorder(Canvas canvas, int left, int top, int width, int height) {
      // Pas de bordure
   }

   @Override
   public int getBorderWidth() {
      // Zero matches drawBorder, which draws nothing.
      return 0;
   }
}
