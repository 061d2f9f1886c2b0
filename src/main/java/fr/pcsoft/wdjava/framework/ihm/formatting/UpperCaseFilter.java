/*
 * Upper-cases the typed text with String.toUpperCase, which follows the default locale; null is
 * returned as null, and the position and field go unused.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

class UpperCaseFilter implements TextFormatter {
   final InputMask inputMask;

   UpperCaseFilter(InputMask mask) {
      this.inputMask = mask;
   }

   @Override
   public String format(String text, int pos, DisplayField control) {
      return null != text ? text.toUpperCase() : text;
   }
}
