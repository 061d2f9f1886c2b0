/*
 * Holds a width and height in public fields, exposes them through getters, and formats them as
 * width, separator, height.
 */
package fr.pcsoft.wdjava.framework.ihm.lookup;

public class Dimension {
   /**
    * Separator placed between width and height by toString. It is computed once when the class
    * loads.
    */
   private static final String SEPARATOR = decodeString( prepareKey( "" ) );

   public int m_nLargeur = 0;

   public int m_nHauteur = 0;

   public Dimension( int nLargeur, int nHauteur ) {
      m_nLargeur = nLargeur;
      m_nHauteur = nHauteur;
   }

   public int getHeight() {
      return m_nHauteur ;
   }

   public int getWidth() {
      return m_nLargeur ;
   }

   private static String decodeString( char ca[] ) {
      int i = ca.length;
      // Each character is XORed in place with one of five constants chosen by its index modulo 5,
      // and the result is interned.
      for( int i1 = 0; i > i1; ++i1 ) {
         char c = ca[i1];
         int j;
         switch( i1 % 5 ) {
            case 0:
               j = 109;
               break;
            case 1:
               j = 88;
               break;
            case 2:
               j = 65;
               break;
            case 3:
               j = 96;
               break;
            default:
               j = 93;
               break;
         }
         ca[i1] = (char)( c ^ j );
      }
      return new String( ca ).intern();
   }

   private static char[] prepareKey( String str ) {
      char ca[] = str.toCharArray();
      // Only a one-character array gets this extra XOR; other lengths are returned unchanged.
      if( ca.length == 1 ) {
         ca[0] ^= 93;
      }
      return ca;
   }

   @Override
   public String toString() {
      // For width 320 and height 480, this yields 320, then SEPARATOR, then 480.
      return m_nLargeur + SEPARATOR + m_nHauteur ;
   }

}
