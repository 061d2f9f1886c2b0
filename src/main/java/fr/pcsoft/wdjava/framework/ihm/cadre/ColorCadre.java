package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Cadre de base basé sur une couleur de remplissage.
 * 
 */
public abstract class ColorCadre extends CadreBase {
   /**
    * Dégradé de remplissage, ou null.
    */
   protected IWDDegrade gradient = null;

   protected Paint paint = null;

   protected int color = 0;

   /**
    * Constructeur à partir d'une couleur de remplissage.
    */
   public ColorCadre( int color ) {
      this.color = color;
      initPaint();
   }

   /**
    * Constructeur à partir d'un dégradé.
    */
   public ColorCadre( IWDDegrade wdDegrade ) {
      gradient = wdDegrade;
      initPaint();
   }

   @Override
   public void release() {
      paint = null;
      if( gradient != null ) {
         gradient.release();
         gradient = null;
      }
   }

   protected void initPaint() {
      paint = new Paint();
   }

   /**
    * Dessine le fond sur le canvas avec la surface spécifiée
    * 
    * @param canvas
    *           le canvas dans lequel le cadre est dessiné.
    * @param left
    *           la position en x du rectangle clipé dans le canvas
    * @param top
    *           la position en y du rectangle clipé dans le canvas
    * @param width
    *           la largeur du rectangle clipé
    * @param height
    *           la hauteur du rectangle clipé
    * @param relClip
    *           la surface à partir de laquelle le contour du cadre est construit, ou null si la surface n'est pas
    *           nécessaire
    */
   @Override
   public void drawBackground( Canvas canvas, int left, int top, int width, int height, Path relClip ) {
      int r = left + width;
      int b = top + height;

      boolean drawRect = false;
      if( gradient != null ) {
         paint.setShader( gradient.createShader( width, height ) );
         drawRect = true;
      } else if( color != Color.TRANSPARENT ) {
         paint.setShader( null );
         paint.setColor( color );
         drawRect = true;
      }

      if( drawRect ) {
         paint.setStyle( Paint.Style.FILL );
         canvas.drawRect( left, top, r, b, paint );
      }
      if( relClip != null ) {
         relClip.addRect( left, top, r, b, Path.Direction.CW );
      }
   }

   @Override
   public int getColor() {
      return color;
   }

   @Override
   public void setColor( int color ) {
      this.color = color;
      gradient = null;
   }
}
