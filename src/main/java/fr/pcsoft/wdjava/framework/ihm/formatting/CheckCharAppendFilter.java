/*
 * Appends a check character when a single digit is typed into a field already showing seven
 * characters. It returns that digit plus ByteUtils.computeCheckChar of all eight and sets the
 * shared InputMask.matchRange to 8 and 9; other input is returned as typed.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class CheckCharAppendFilter implements TextFormatter {
   final InputMask inputMask;

   CheckCharAppendFilter(InputMask mask) {
      this.inputMask = mask;
   }

   // Ajoute le caractère de contrôle une fois le huitième chiffre saisi
   @Override
   public String format(String text, int pos, DisplayField field) {
      String returnValue = text;
      if (text.length() == 1) {
         char character = text.charAt(0);
         if (Character.isDigit(character)) {
            String fieldText = field.getTexteAffiche();
            // The 47/58 bounds keep only ASCII '0' to '9', which Character.isDigit alone would
            // widen to other Unicode digits.
            if (7 == fieldText.length() && 47 < character && 58 > character) {
               returnValue = text + ByteUtils.computeCheckChar(fieldText + text);
               InputMask.matchRange[0] = 8;
               InputMask.matchRange[1] = 9;
            }
         }
      }

      return returnValue;
   }
}
