/*
 * Contract for an object that formats text typed into a DisplayField against a mask and maximum
 * length, and exposes its text, cursor and selection state.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

public interface MaskedTextHandler {
   int getMaxLength();

   String formatText(DisplayField field, String text, int position, int maxLength);

   String formatTextWithOptions(DisplayField field, String text, int position, int maxLength, boolean preserveFormat, boolean allowUndo);

   void setText(String text);

   int getCursorPosition();

   boolean isSelectionActive();

   void reset();
}
