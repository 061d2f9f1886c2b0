/*
 * Guides single-character entry of a four-part hyphenated number whose last part is a modulo-11
 * check character, judging each keystroke by the segments of the displayed text. A digit that
 * would overflow the current segment returns "". One that completes it returns with '-' appended
 * and sets the shared InputMask.matchRange past the hyphen. Other characters go through as typed.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class Mod11CheckFilter implements TextFormatter {
   final InputMask inputMask;

   Mod11CheckFilter(InputMask mask) {
      this.inputMask = mask;
   }

   @Override
   public String format(String text, int pos, DisplayField field) {
      String returnValue;
      if (text.length() == 1) {
         char character = text.charAt(0);
         if (Character.isDigit(character) || '-' == character) {
            int index = 0;
            String fieldText = field.getTexteAffiche();
            String[] segments = fieldText.split("-", -1);
            int lastIndex = segments.length - 1;
            int segmentLength = segments[lastIndex].length();
            returnValue = null;
            switch(lastIndex) {
            // The first group takes five digits: with "1234" shown, typing "5" returns "5-" and
            // matchRange becomes 4 + 2 = 6.
            case 0:
               if (5 == segmentLength && '-' != character) {
                  returnValue = "";
               } else if (Character.isDigit(character) && 4 == segmentLength) {
                  returnValue = text + "-";
                  InputMask.matchRange[0] = fieldText.length() + 2;
                  InputMask.matchRange[1] = fieldText.length() + 2;
               } else {
                  returnValue = text;
               }

               return returnValue;
            case 1:
               // The limit here is measured against the first group, so the first two groups
               // together hold eight digits.
               if (8 - segments[0].length() == segmentLength && '-' != character) {
                  returnValue = "";
               } else if (Character.isDigit(character) && 7 - segments[0].length() == segmentLength) {
                  returnValue = text + "-";
                  InputMask.matchRange[0] = fieldText.length() + 2;
                  InputMask.matchRange[1] = fieldText.length() + 2;
               } else {
                  returnValue = text;
               }

               return returnValue;
            case 2:
               if (9 - (segments[0].length() + segments[1].length()) == segmentLength && '-' != character) {
                  returnValue = "";
               } else if (Character.isDigit(character) && 8 - (segments[0].length() + segments[1].length()) == segmentLength) {
                  returnValue = text + "-";
                  // Joins the text before and after pos around the typed digit and removes
                  // hyphens; the weights then fall from 10, so nine digits get weights 10 down to
                  // 2.
                  String valueWithoutDashes = ByteUtils.replace(fieldText.substring(0, pos) + returnValue + fieldText.substring(pos), "-", "");
                  int valueLength = valueWithoutDashes.length();
                  int weightedSum = 0;

                  // Calcul de la clé de contrôle (pondération décroissante, modulo 11)
                  for(int i = 0; i < valueLength; ++i) {
                     char currentChar = valueWithoutDashes.charAt(i);
                     weightedSum += Character.digit(currentChar, 10) * (10 - i);
                  }

                  // For "123456789" the sum is 210 and 210 % 11 = 1, giving 10: only "9-" is
                  // returned, matchRange goes to 12, and the last part is left to the user. For
                  // "000000001" the sum is 2, giving 9 and "1-9".
                  index = 11 - weightedSum % 11;
                  if (11 == index) {
                     index = 0;
                  }

                  if (10 != index) {
                     returnValue += index;
                  } else {
                     returnValue += "";
                  }

                  // Places matchRange after all appended text, for example 10 + 3 = 13 for "1-9"
                  // typed after "00000-000-".
                  InputMask.matchRange[0] = fieldText.length() + returnValue.length();
                  InputMask.matchRange[1] = fieldText.length() + returnValue.length();
               } else {
                  returnValue = text;
               }

               return returnValue;
            case 3:
               // The check part accepts only a digit or an upper-case 'X'.
               if (!Character.isDigit(character) && 'X' != character) {
                  returnValue = "";
               } else {
                  returnValue = text;
               }

               return returnValue;
            default:
               returnValue = text;
               return returnValue;
            }
         } else {
            returnValue = text;
            return returnValue;
         }
      } else {
         returnValue = text;
         return returnValue;
      }
   }
}
