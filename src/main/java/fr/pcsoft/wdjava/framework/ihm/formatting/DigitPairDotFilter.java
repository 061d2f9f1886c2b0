/*
 * Reformats the whole text into dot-separated digit pairs. Non-digits are dropped, and an odd
 * count puts a lone digit first, so "12345" becomes "1.23.45" and "1234" becomes "12.34". Empty
 * text is returned as is, while non-empty text with no digits becomes "".
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

class DigitPairDotFilter implements TextFormatter {
   final InputMask inputMask;

   DigitPairDotFilter(InputMask mask) {
      this.inputMask = mask;
   }

   //Filtre gérant l'insertion de point tous les deux chiffre dans un numéro ou commence par un groupe de un seul chiffre
   @Override
   public String format(String text, int pos, DisplayField control) {
      String returnValue = text;
      if (!text.equals("")) {
         StringBuffer sbDigitsOnly = new StringBuffer();

         char ch;
         int maxLength;
         int i;
         for (maxLength = text.length(), i = 0; i < maxLength; ++i) {
            ch = text.charAt(i);
            if (Character.isDigit(ch)) {
               sbDigitsOnly.append(ch);
            }
         }

         StringBuffer sbFormattedText = new StringBuffer();
         maxLength = sbDigitsOnly.length();
         if (maxLength % 2 == 0) {
            i = 0;
         } else {
            sbFormattedText.append(sbDigitsOnly.charAt(0));
            if (1 < maxLength) {
               sbFormattedText.append('.');
            }

            i = 1;
         }

         // The digits left from i are even in number, so charAt(i + 1) stays in range, and no dot
         // is added after the last pair.
         while (i < maxLength) {
            sbFormattedText.append(sbDigitsOnly.charAt(i));
            sbFormattedText.append(sbDigitsOnly.charAt(i + 1));
            if (i + 2 < maxLength) {
               sbFormattedText.append('.');
            }

            i += 2;
         }

         returnValue = sbFormattedText.toString();
      }

      return returnValue;
   }
}
