/*
 * Paints a frame whose background is a drawable stretched over the target rectangle, on top of the
 * fill color or gradient that ColorCadre paints first. No border is drawn and the border width is
 * zero, so the drawable and the fill share the whole area. Both constructors give the fill to the
 * parent and pass to DebugLog.logWithFlag whether a drawable was supplied. When the drawable is
 * null, drawBackground paints only the fill.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Cadre qui dessine un drawable.
 * 
 */
public class DrawableCadre extends ColorCadre {

   private Drawable drawable = null;

   /**
    * Constructeur de cadre à partir d'un drawable et d'une couleur.
    * 
    * @param dessin
    *           le drawable
    */
   public DrawableCadre( Drawable dessin, int couleurFond ) {
      super( couleurFond );
      this.drawable = dessin;
      DebugLog.logWithFlag( this.drawable != null, ASSERT_KEY );
   }

   /**
    * Constructeur de cadre à partir d'un drawable et d'un dégradé.
    * 
    * @param dessin
    *           le drawable
    */
   public DrawableCadre( Drawable dessin, IWDDegrade degrade ) {
      super( degrade );
      this.drawable = dessin;
      DebugLog.logWithFlag( this.drawable != null, ASSERT_KEY );
   }

   @Override
   public void release() {
      // Only the drawable reference is dropped here, so later drawBackground calls paint just the
      // fill.
      drawable = null;
   }

   @Override
   public void drawBackground( Canvas canvas, int left, int top, int width, int height, Path relClip ) {
      // The fill is painted first so the drawable covers it. The parent call also appends the
      // plain rectangle to relClip when relClip is not null.
      super.drawBackground( canvas, left, top, width, height, relClip );
      if( drawable != null ) {
         // Bounds are set on every call because the same drawable can be drawn into rectangles of
         // different sizes. For example, left 10, top 5, width 100 and height 40 give bounds (10,
         // 5, 110, 45).
         drawable.setBounds( left, top, left + width, top + height );
         drawable.draw( canvas );
      }
   }

   @Override
   public void drawBorder( Canvas canvas, int i, int j, int width, int height ) {
      // Aucun cadre à dessiner
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getBorderWidth() {
      // Zero matches drawBorder, which paints nothing.
      return 0;
   }

   private static final String ASSERT_KEY = decodeString( prepareKey( "" ) );

   private static String decodeString( char ca[] ) {
      int i = ca.length;
      // Each character is XORed in place with one of five constants chosen by its index modulo 5,
      // and the result is interned.
      for( int i1 = 0; i > i1; ++i1 ) {
         char c = ca[i1];
         int j;
         switch( i1 % 5 ) {
            case 0:
               j = 37;
               break;
            case 1:
               j = 68;
               break;
            case 2:
               j = 6;
               break;
            case 3:
               j = 59;
               break;
            default:
               j = 40;
               break;
         }
         ca[i1] = (char)( c ^ j );
      }
      return new String( ca ).intern();
   }

   private static char[] prepareKey( String str ) {
      char ca[] = str.toCharArray();
      // Only a one-character array gets this extra XOR before decodeString; longer or empty arrays
      // pass through unchanged.
      if( ca.length == 1 ) {
         ca[0] ^= 40;
      }
      return ca;
   }
}
