/*
 * Inserts a '.' after each pair of digits typed at the end of the field. With "1" shown and the
 * caret at 1, typing "2" returns "2.", so the field reads "12.", and the shared
 * InputMask.matchRange is set to the selection start plus 2.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

class DecimalPointFilter implements TextFormatter {
   final InputMask inputMask;

   DecimalPointFilter(InputMask mask) {
      this.inputMask = mask;
   }

   //Filtre gérant l'insertion automatique d'un '.' (point) après deux chiffres saisis en fin de texte
   @Override
   public String format(String text, int pos, DisplayField control) {
      String returnValue = text;
      if (1 == text.length()) {
         String displayedText;
         displayedText = control.getTexteAffiche();
         // Applies only when nothing is selected, the caret sits at the end right after a digit, a
         // digit is typed and the result stays under 14 characters.
         if (control.getDebutSelection() == control.getFinSelection()
                 && (1 <= pos && pos == displayedText.length() && Character.isDigit(displayedText.charAt(pos - 1))
                 && Character.isDigit(text.charAt(0)) && 14 > displayedText.length() + 1)
         ) {
            returnValue = text + ".";
            InputMask.matchRange[0] = control.getDebutSelection() + 2;
            InputMask.matchRange[1] = control.getDebutSelection() + 2;
         }
      }

      return returnValue;
   }
}
