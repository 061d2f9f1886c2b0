package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Implémentation générique des cadres pour dessiner un cadre dans une vue.
 * 
 */
public abstract class CadreBase implements Cadre {
   
   /**
    * @see fr.pcsoft.wdjava.framework.ihm.cadre.Cadre#drawOnView(android.graphics.Canvas, android.view.View)
    */
   @Override
   public void drawOnView( Canvas canvas, View viewI ) {
      // On ne translate le canvas que si la vue est scrollée
      int left = viewI.getScrollX();
      int top = viewI.getScrollY();
      if( ( left | top ) == 0 ) {
         drawBorder( canvas, 0, 0, viewI.getWidth(), viewI.getHeight() );
      } else {
         canvas.translate( left, top );
         drawBorder( canvas, 0, 0, viewI.getWidth(), viewI.getHeight() );
         canvas.translate( -left, -top );
      }
   }

   @Override
   public void drawOnViewWithPath( Canvas canvas, View viewI, Path relClip ) {
      // On ne translate le canvas que si la vue est scrollée
      int left = viewI.getScrollX();
      int top = viewI.getScrollY();
      if( ( left | top ) == 0 ) {
         drawRectWithPath( canvas, 0, 0, viewI.getWidth(), viewI.getHeight(), relClip );
      } else {
         canvas.translate( left, top );
         drawRectWithPath( canvas, 0, 0, viewI.getWidth(), viewI.getHeight(), relClip );
         canvas.translate( -left, -top );
      }
   }

   /**
    * Dessine un cadre sur une zone rectangulaire donnée.
    * 
    * @param canvas
    *           le canvas dans lequel le cadre est dessiné
    * @param left
    *           la position en x du cadre dans le canvas
    * @param top
    *           la position en y du cadre dans le canvas
    * @param width
    *           la largeur du cadre
    * @param height
    *           la hauteur du cadre
    * @param relClip
    *           la surface à partir de laquelle le contour du cadre est construit, ou null si la surface n'est pas
    *           nécessaire
    * @see fr.pcsoft.wdjava.framework.ihm.cadre.Cadre#drawRectWithPath(android.graphics.Canvas, int, int, int, int,
    *      android.graphics.Path)
    */
   @Override
   public void drawRectWithPath( Canvas canvas, int left, int top, int width, int height, Path relClip ) {
      drawBackground( canvas, left, top, width, height, relClip );
      drawBorder( canvas, left, top, width, height );
   }

   @Override
   public void outlineOnView( Canvas canvas, View viewI, Path relClip ) {
      // On ne translate le canvas que si la vue est scrollée
      int left = viewI.getScrollX();
      int top = viewI.getScrollY();
      if( ( left | top ) == 0 ) {
         drawBackground( canvas, 0, 0, viewI.getWidth(), viewI.getHeight(), relClip );
      } else {
         canvas.translate( left, top );
         drawBackground( canvas, 0, 0, viewI.getWidth(), viewI.getHeight(), relClip );
         canvas.translate( -left, -top );
      }
   }

}
