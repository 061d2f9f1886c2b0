/*
 * Oval frame inscribed in the drawing rectangle. It fills the oval with the inherited color, adds
 * the oval to the caller's clip path, and strokes a border one density-scaled pixel wide inside
 * it.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;

/**
 * Cadre en forme d'ellipse inscrite dans le rectangle : un fond et une bordure d'un pixel.
 */
public class BorderedShapeCadre extends ColorCadre {

   /** Epaisseur de la bordure. */
   private final static int borderWidth = WDUnitConverter.scaleDensityPixels(1);

   /** Couleur de la bordure. */
   protected int borderColor = 0;

   /**
    * Reused for every background draw to avoid allocating; release drops it, and the next draw
    * recreates it.
    */
   private RectF rect = null;

   public BorderedShapeCadre(int borderColor, int fillColor) {
      super(fillColor);
      this.borderColor = borderColor;
   }

   @Override
   public void release() {
      super.release();
      rect = null;
   }

   @Override
   protected void initPaint() {
      super.initPaint();
      // Anti-aliasing smooths the curved fill and stroke edges, which would otherwise be jagged.
      paint.setAntiAlias(true);
   }

   @Override
   public void drawBackground(Canvas canvas, int left, int top, int width, int height, Path relClip) {
      if (rect == null) {
         rect = new RectF();
      }
      rect.set(left, top, left + width, top + height);
      // A transparent fill skips drawing, but the oval is still added to relClip below.
      if (color != Color.TRANSPARENT) {
         paint.setShader(null);
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(color);
         canvas.drawOval(rect, paint);
      }
      if (relClip != null) {
         // The clip receives the full, uninset oval, so content clipped with it matches the filled
         // area.
         relClip.addOval(rect, Path.Direction.CW);
      }
   }

   @Override
   public void drawBorder(Canvas canvas, int left, int top, int width, int height) {
      if (borderColor != Color.TRANSPARENT) {
         // The stroke is inset by half its width, as in BorderedCadre, so the oval border stays
         // within the rectangle.
         float half = borderWidth / 2.0f;
         paint.setShader(null);
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeWidth(borderWidth);
         paint.setColor(borderColor);
         canvas.drawOval(new RectF(left + half, top + half, left + width - half, top + height - half), paint);
      }
   }

   @Override
   public int getBorderWidth() {
      return borderWidth;
   }
}
