/*
 * Rebuilds the text with a space before every third character counted from the start, so "1234567"
 * becomes "123 456 7"; the position and field are not read.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

class TripleSpacingFilter implements TextFormatter {
   final InputMask inputMask;

   TripleSpacingFilter(InputMask mask) {
      this.inputMask = mask;
   }

   //Filtre gérant l'espacement des groupes de 3 caractères
   @Override
   public String format(String text, int pos, DisplayField control) {
      int length = text.length();
      StringBuffer buffer = new StringBuffer(length + 2);
      int index = 0;

      for (int i = 0; i < length; ++i) {
         char ch = text.charAt(i);
         // index equals i here, so no space goes before the first character, and text of three
         // characters or fewer comes back unchanged.
         if (0 < index && 0 == index % 3) {
            buffer.append(' ');
         }

         buffer.append(ch);
         ++index;
      }

      return buffer.toString();
   }
}
