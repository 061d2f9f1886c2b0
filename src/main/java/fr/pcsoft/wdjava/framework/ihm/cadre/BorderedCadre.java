/*
 * Rectangular frame: the fill comes from ColorCadre, and a border stroke one density-scaled pixel
 * wide is drawn inside the rectangle.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Cadre rectangulaire : un fond et une bordure d'un pixel (densité comprise).
 */
public class BorderedCadre extends ColorCadre {

   /** Epaisseur de la bordure. */
   private final static int borderWidth = WDUnitConverter.scaleDensityPixels(1);

   /** Couleur de la bordure. */
   protected int borderColor = 0;

   public BorderedCadre(int borderColor, int fillColor) {
      super(fillColor);
      this.borderColor = borderColor;
   }

   public BorderedCadre(int borderColor, IWDDegrade degrade) {
      super(degrade);
      this.borderColor = borderColor;
   }

   @Override
   public void drawBorder(Canvas canvas, int left, int top, int width, int height) {
      // A transparent border draws nothing.
      if (borderColor != Color.TRANSPARENT) {
         // The paint is shared with the fill, so the gradient shader and the fill style are reset
         // before stroking.
         paint.setShader(null);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeWidth(borderWidth);
         paint.setColor(borderColor);
         // A stroke straddles its path, so the rectangle is inset by half the width: with a width
         // of 2, it goes from left + 1 to left + width - 1, and the stroke covers exactly the
         // outer 2 pixels.
         float half = borderWidth / 2.0f;
         canvas.drawRect(left + half, top + half, left + width - half, top + height - half, paint);
      }
   }

   @Override
   public int getBorderWidth() {
      return borderWidth;
   }
}
