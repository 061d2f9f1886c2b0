/*
 * Maps characters of the typed text through ByteUtils.replaceChars with two strings fixed at class
 * load, then trims the result; the position and field are not read.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class DelegatedTrimFilter implements TextFormatter {
   final InputMask inputMask;
   /**
    * Each literal passes through toXorChars then decodeChars once; entry 0 is the first
    * replaceChars argument and entry 1 the second.
    */
   private static final String[] encodedStrings = new String[]{decodeChars(
           toXorChars("")
   ),
           decodeChars(
                   toXorChars("")
           )
   };

   // Décodage XOR avec une clé tournante de 5 valeurs
   private static String decodeChars(char[] chars) {
      for (int i = 0; chars.length > i; ++i) {
         char value = chars[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 108;
               break;
            case 1:
               key = 113;
               break;
            case 2:
               key = 116;
               break;
            case 3:
               key = 42;
               break;
            default:
               key = 55;
               break;
         }

         chars[i] = (char) (key ^ value);
      }

      return (new String(chars)).intern();
   }

   private static char[] toXorChars(String str) {
      char[] chars = str.toCharArray();
      if (chars.length == 1) {
         // Only a one-character string is XORed with '7', the same value as the key at i % 5 == 4
         // in decodeChars, and then meets key 108 at position 0.
         chars[0] ^= '7';
      }

      return chars;
   }

   DelegatedTrimFilter(InputMask mask) {
      this.inputMask = mask;
   }

   @Override
   public String format(String text, int pos, DisplayField field) {
      // String.trim then strips characters at or below U+0020 from both ends of the mapped text.
      return ByteUtils.replaceChars(text, encodedStrings[0], encodedStrings[1]).trim();
   }
}
