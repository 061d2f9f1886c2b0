/*
 * Lower-cases the typed text with String.toLowerCase, which follows the default locale; null is
 * returned as null, and the position and field go unused.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

class LowerCaseFilter implements TextFormatter {
   final InputMask inputMask;

   LowerCaseFilter(InputMask mask) {
      this.inputMask = mask;
   }

   @Override
   public String format(String text, int pos, DisplayField fieldControl) {
      return null != text ? text.toLowerCase() : text;
   }
}
