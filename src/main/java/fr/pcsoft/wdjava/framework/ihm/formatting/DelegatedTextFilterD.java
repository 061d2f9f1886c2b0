/*
 * Maps characters of the typed text through ByteUtils.replaceChars, using two strings fixed at
 * class load; the position and field are not read.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class DelegatedTextFilterD implements TextFormatter {
   final InputMask inputMask;
   /**
    * Both entries come from toXorChars followed by decodeChars at class load; replaceChars
    * receives entry 1 first and entry 0 second.
    */
   private static final String[] encodedStrings = new String[]{
      decodeChars(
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
               key = 119;
               break;
            case 1:
               key = 83;
               break;
            case 2:
               key = 53;
               break;
            case 3:
               key = 82;
               break;
            default:
               key = 46;
               break;
         }

         chars[i] = (char) (key ^ value);
      }

      return (new String(chars)).intern();
   }

   private static char[] toXorChars(String str) {
      char[] chars = str.toCharArray();
      // A string of exactly one character is XORed with 46, equal to the key at i % 5 == 4 in
      // decodeChars, and then meets key 119 at position 0.
      if (chars.length == 1) {
         chars[0] ^= 46;
      }

      return chars;
   }

   DelegatedTextFilterD(InputMask mask) {
      this.inputMask = mask;
   }

   @Override
   public String format(String text, int pos, DisplayField field) {
      return ByteUtils.replaceChars(text, encodedStrings[1], encodedStrings[0]);
   }
}
