/*
 * Filters single digits or '.' typed into the field against its displayed text. A '.' typed at the
 * end, with no selection and right after an existing '.', is dropped. When the displayed text
 * matches a stored string and a given digit is typed, another stored string replaces that digit
 * and the shared InputMask.matchRange is set. All other input is returned as typed.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

class DelegatedDotFilter implements TextFormatter {
   final InputMask inputMask;
   /**
    * Filled once at class load, each literal going through toXorChars then decodeChars; entries 1
    * and 3 are compared with the displayed text, and entries 0 and 2 replace the typed digit.
    */
   private static final String[] encodedStrings = new String[]{
      decodeChars(
         toXorChars("")
      ),
      decodeChars(
              toXorChars("")
      ),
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
         // The key repeats every five positions, so positions 0 and 5 share key 59; the caller's
         // array is overwritten in place.
         switch (i % 5) {
            case 0:
               key = 59;
               break;
            case 1:
               key = 73;
               break;
            case 2:
               key = 95;
               break;
            case 3:
               key = 31;
               break;
            default:
               key = 4;
               break;
         }

         chars[i] = (char) (key ^ value);
      }

      return (new String(chars)).intern();
   }

   private static char[] toXorChars(String str) {
      char[] chars = str.toCharArray();
      if (chars.length == 1) {
         // Only a one-character string gets this XOR with 4, the same value decodeChars uses at i
         // % 5 == 4; it then meets key 59 at position 0.
         chars[0] ^= 4;
      }

      return chars;
   }

   DelegatedDotFilter(InputMask mask) {
      this.inputMask = mask;
   }

   @Override
   public String format(String text, int pos, DisplayField field) {
      if (text.length() == 1) {
         char ch = text.charAt(0);
         if (Character.isDigit(ch) || ch == '.') {
            String fieldText = field.getTexteAffiche();
            int textLength = fieldText.length();
            if (ch == '.' && textLength > 0 && fieldText.charAt(textLength - 1) == '.'
                    && field.getDebutSelection() == field.getFinSelection()
                    && field.getFinSelection() == textLength)
            {
               text = "";
            }
            else if (fieldText.equals(encodedStrings[3]) && ch == '7') {
               text = encodedStrings[0];
               InputMask.matchRange[0] = 3;
               InputMask.matchRange[1] = 9;
            }
            else if (fieldText.equals(encodedStrings[1])  && ch == '2') {
               text = encodedStrings[2];
               InputMask.matchRange[0] = 3;
               InputMask.matchRange[1] = 8;
            }
         }
      }

      return text;
   }
}
