/*
 * Runs the typed text through ByteUtils.normalize before String.toUpperCase, which follows the
 * default locale; null text comes back as null, and the position and field are not read.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class UpperCaseNullSafeFilter implements TextFormatter {
   final InputMask inputMask;

   UpperCaseNullSafeFilter(InputMask mask) {
      this.inputMask = mask;
   }

   //Conversion en MAJUSCULES
   @Override
   public String format(String text, int pos, DisplayField field) {
      return null != text ? ByteUtils.normalize(text).toUpperCase() : text;
   }
}
