/*
 * Passes the typed text through ByteUtils.replace to swap "&" for "1"; null text comes back as
 * null, and neither the position nor the field is read.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class AmpersandReplaceFilter implements TextFormatter {
   final InputMask inputMask;

   AmpersandReplaceFilter(InputMask mask) {
      this.inputMask = mask;
   }

   @Override
   public String format(String text, int pos, DisplayField field) {
      return null != text ? ByteUtils.replace(text, "&", "1") : text;
   }
}
