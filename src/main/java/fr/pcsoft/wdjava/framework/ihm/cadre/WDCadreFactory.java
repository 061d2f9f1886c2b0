/*
 * Builds Cadre objects either from a numeric shape code and colors or from an image loaded as a
 * drawable. The _GEN entry points convert raw color values with ColorUtils.getColorValue, then
 * hand off to createFrame or createNineImageFrame, which pick the concrete class. The two
 * createFrame versions take either a fill color or an IWDDegrade, and both log unknown codes and
 * fall back to BorderedCadre. The image builders load the drawable, select a state for state-list
 * drawables, and use a FilledCadre when no drawable is obtained.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Factory pour la création des cadres.
 * 
 */
public class WDCadreFactory {
 
   /**
    * Maps a shape code to a frame class. Code 1 gives a filled frame, 2 a bordered one, 15 a
    * bordered shape, and 17 or 18 a solid frame. Code 23 gives a rounded border over a square
    * fill, and 27 or 29 a rounded border over a rounded fill. rx and ry are only used by the
    * rounded cases.
    */
   public final static Cadre createFrame(int type, int nCouleurFond, int nCouleurSecondaire,
         int nCouleurRemplissageCouleur, int rx, int ry) {
      Cadre cadre = null;
      switch( type ) {
         case 1:
            cadre = new FilledCadre( nCouleurRemplissageCouleur );
            break;
         case 2:
            cadre = new BorderedCadre( nCouleurFond, nCouleurRemplissageCouleur );
            break;
         case 15:
            cadre = new BorderedShapeCadre( nCouleurFond, nCouleurRemplissageCouleur );
            break;
         case 17:
         case 18:
            cadre = new SolidCadre( nCouleurRemplissageCouleur );
            break;
         case 23:
            // For RoundedCadre, nCouleurFond becomes the border color and
            // nCouleurRemplissageCouleur the fill color.
            cadre = new RoundedCadre( nCouleurFond, nCouleurRemplissageCouleur, rx, ry, false );
            break;
         case 27:
         case 29:
            cadre = new RoundedCadre( nCouleurFond, nCouleurRemplissageCouleur, rx, ry, true );
            break;
         default:
            // Forme inconnue : on utilise le cadre rectangulaire
            DebugLog.logError( ASSERT_KEY + type );
            // An unknown code such as 5 still returns a usable frame, so this method never returns
            // null.
            cadre = new BorderedCadre( nCouleurFond, nCouleurRemplissageCouleur );
            break;
      }
      return cadre;
   }

   /**
    * Créer un cadre 9 images à partir d'une image drawable.
    */
   public static Cadre creerCadre9Images_GEN( String image, int[] margins, int[] dims, int nMask, int nQualite,
         int nFrameState ) {
      // Only nMask is converted to a color value; every other argument is passed through
      // unchanged.
      return createNineImageFrame( image, margins, dims, ColorUtils.getColorValue( nMask ), nQualite, nFrameState );
   }

   /**
    * Créer un cadre 9 images à partir d'une image drawable.
    */
   public static Cadre creerCadre9Images_GEN( String image, int[] margins, int[] dims, IWDDegrade degrade, int nQualite,
         int nFrameState ) {
      return createNineImageFrame( image, margins, dims, degrade, nQualite, nFrameState );
   }

   /**
    * Créer un cadre 9 images à partir d'une image drawable.
    */
   public static Cadre createNineImageFrame( String image, int[] margins, int[] dims, int nMask, int nQualite,
         int nFrameState ) {
      Drawable drawable = createDrawable( image, nFrameState );
      // Lorsque l'image est invalide, on remplace le dessin par un simple cadre de couleur.
      return drawable != null ? new DrawableCadre( drawable, nMask ) : new FilledCadre( nMask );
   }

   /**
    * Créer un cadre 9 images à partir d'une image drawable.
    */
   public static Cadre createNineImageFrame( String image, int[] margins, int[] dims, IWDDegrade degrade, int nQualite,
         int nFrameState ) {
      // Remarque : les marges et dimensions ne sont pas utilisées.
      Drawable drawable = createDrawable( image, nFrameState );
      // With a gradient, the fallback FilledCadre is built from the same degrade, so the area
      // keeps its gradient fill.
      return drawable != null ? new DrawableCadre( drawable, degrade ) : new FilledCadre( degrade );
   }
   
   /**
    * Loads the image and, for a StateListDrawable with nFrameState above 1, selects child index
    * nFrameState minus 1, capped at 3. State 2 selects index 1, and states 4 and above select
    * index 3. States 0 and 1 leave the selection as loaded.
    */
   private final static Drawable createDrawable( String image, int nFrameState ) {
      Drawable drawable = ImageLoader.loadDrawable( image );
      if( drawable != null ) {
         // Pour les listes d'états, on sélectionne l'état demandé
         if( nFrameState > 1 && drawable instanceof StateListDrawable ) {
            ( (StateListDrawable)drawable ).selectDrawable( Math.min( 3, nFrameState - 1 ) );
         }
      }
      return drawable;
   }
   
   /**
    * Converts the three raw colors before choosing the frame; largeurRemp and hauteurRemp become
    * the corner radii rx and ry.
    */
   public final static Cadre creerCadre_GEN( int nFormeCadre, int nCouleurCadre, int nCouleurSecondaire, int nCouleurRemplissage,
         int largeurRemp, int hauteurRemp ) {
      return createFrame( nFormeCadre, ColorUtils.getColorValue( nCouleurCadre ), ColorUtils.getColorValue( nCouleurSecondaire ),
            ColorUtils.getColorValue( nCouleurRemplissage ), largeurRemp, hauteurRemp );
   }

   /**
    * Gradient variant: the degrade replaces the fill color, and the other values are converted as
    * in the color version.
    */
   public static final Cadre creerCadre_GEN( int nFormeCadre, int nCouleurCadre, int nCouleurSecondaire, IWDDegrade degrade, int largeurRemp,
         int hauteurRemp ) {
      return createFrame( nFormeCadre, ColorUtils.getColorValue( nCouleurCadre ), ColorUtils.getColorValue( nCouleurSecondaire ), degrade,
            largeurRemp, hauteurRemp );
   }

   /**
    * Same mapping as the color version but with a gradient fill. Codes 15 and 29 have no case
    * here, so they fall to the default. Codes 17 and 18 read a single color through
    * degrade.getColor, so degrade must not be null for them.
    */
   public final static Cadre createFrame( int type, int nCouleurFond, int nCouleurSecondaire, IWDDegrade degrade, int rx, int ry ) {
      Cadre cadre = null;
      switch( type ) {
         case 1:
            cadre = new FilledCadre( degrade );
            break;
         case 2:
            cadre = new BorderedCadre( nCouleurFond, degrade );
            break;
         case 17:
         case 18:
            cadre = new SolidCadre( degrade.getColor() );
            break;
         case 23:
            cadre = new RoundedCadre( nCouleurFond, degrade, rx, ry, false );
            break;
         case 27:
            cadre = new RoundedCadre( nCouleurFond, degrade, rx, ry, true );
            break;
         default:
            // Forme inconnue : on utilise le cadre rectangulaire
            DebugLog.logError( ASSERT_KEY + type );
            cadre = new BorderedCadre( nCouleurFond, degrade );
            break;
      }
      return cadre;
   }

   /**
    * Prefix of the error logged for an unknown shape code; the code is appended after it.
    */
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
               j = 89;
               break;
            case 1:
               j = 13;
               break;
            case 2:
               j = 48;
               break;
            case 3:
               j = 48;
               break;
            default:
               j = 116;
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
         ca[0] ^= 116;
      }
      return ca;
   }
}
