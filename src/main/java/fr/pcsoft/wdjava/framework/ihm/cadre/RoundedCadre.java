/*
 * Draws a rectangle whose border is stroked with rounded corners of radii radiusX and radiusY. Its
 * fill is either the parent's square fill or, when useRoundedFill is set, a rounded rectangle with
 * the same radii. The ColorCadre constructor calls the initPaint override, which turns on
 * anti-aliasing, before this class's own fields are assigned. The rounded-fill path reuses one
 * RectF and paints only the plain color; the gradient is applied only on the square path.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Cadre rectangulaire à "bord arrondis".
 * 
 */
public class RoundedCadre extends ColorCadre {

   /**
    * Epaisseur du bord du rectangle
    */
   private final static int borderWidth = WDUnitConverter.scaleDensityPixels( 1 );

   /**
    * Couleur du bord du cadre.
    */
   protected int borderColor = 0;

   /**
    * Corner radii in pixels, passed unchanged to drawRoundRect for the border and the fill, and to
    * addRoundRect for the clip outline.
    */
   private int radiusX = 0;

   private int radiusY = 0;

   /**
    * When false, the background is the parent's square fill and square clip, while the border is
    * still drawn rounded.
    */
   private boolean useRoundedFill = false;

   private RectF rect = null;

   public RoundedCadre( int borderColor, int fillColor, int radiusX, int radiusY, boolean useRoundedFill ) {
      super( fillColor );

      this.borderColor = borderColor;

      this.radiusX = radiusX;
      this.radiusY = radiusY;
      this.useRoundedFill = useRoundedFill;
   }

   public RoundedCadre( int borderColor, IWDDegrade degrade, int radiusX, int radiusY, boolean useRoundedFill ) {
      super( degrade );

      this.borderColor = borderColor;

      this.radiusX = radiusX;
      this.radiusY = radiusY;
      this.useRoundedFill = useRoundedFill;
   }

   @Override
   public void release() {
      super.release();
      rect = null;
   }

   @Override
   public void drawBorder( Canvas canvas, int left, int top, int width, int height ) {
      if( borderColor != Color.TRANSPARENT ) {
         paint.setStyle( Paint.Style.STROKE );
         paint.setStrokeWidth( 0 );
         paint.setColor( borderColor );
         // The stroke rectangle is inset by half the border width, rounded down on the top-left
         // and up on the bottom-right, so the line stays inside the area. For example, with
         // borderWidth 3, left 0 and width 100, x runs from 1 to 98.
         canvas.drawRoundRect( new RectF( left + (int)Math.floor( borderWidth / 2.0 ), top
               + (int)Math.floor( borderWidth / 2.0 ), left + width - (int)Math.ceil( borderWidth / 2.0 ), top
               + height - (int)Math.ceil( borderWidth / 2.0 ) ), radiusX, radiusY, paint );
      }
   }

   @Override
   public void drawBackground( Canvas canvas, int left, int top, int width, int height, Path relClip ) {
      if( !useRoundedFill ) {
         super.drawBackground( canvas, left, top, width, height, relClip );
      } else {
         // The RectF is allocated lazily and reused across draws. release clears it, and the next
         // draw recreates it.
         if( rect == null ) {
            rect = new RectF();
         }
         rect.set( left, top, left + width, top + height );
         if( color != Color.TRANSPARENT ) {
            paint.setStyle( Paint.Style.FILL );
            paint.setColor( color );
            canvas.drawRoundRect( rect, radiusX, radiusY, paint );
         }
         if( relClip != null ) {
            // The clip outline follows the rounded corners, unlike the parent's rectangular one.
            relClip.addRoundRect( rect, radiusX, radiusY, Path.Direction.CW );
         }
      }
   }

   @Override
   protected void initPaint() {
      super.initPaint();
      // Anti-aliasing smooths the curved corners of both the border and the fill. It runs during
      // the ColorCadre constructor, so it must only touch paint.
      paint.setAntiAlias( true );
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getBorderWidth() {
      return borderWidth;
   }
}
