/*
 * Upper-cases the first character of the text only when that text starts the field (position 0);
 * any other text is returned as given.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

/**
 * Masque "1ère lettre en majuscule" : le premier caractère du texte du champ est mis en majuscule.
 */
class CapitalizeFilter implements TextFormatter {
   final InputMask inputMask;

   CapitalizeFilter(InputMask mask) {
      this.inputMask = mask;
   }

   /**
    * @param pos position du texte dans le champ : seul un texte placé en tête (position 0) est modifié
    */
   @Override
   public String format(String text, int pos, DisplayField control) {
      // Null and empty text return early, since substring(0, 1) would fail on them.
      if (text == null || text.length() == 0 || pos != 0) {
         return text;
      }
      // Example: "paris" at position 0 gives "Paris"; the rest keeps its case.
      return text.substring(0, 1).toUpperCase() + text.substring(1);
   }
}
