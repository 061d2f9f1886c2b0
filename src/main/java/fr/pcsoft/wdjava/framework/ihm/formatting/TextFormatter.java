package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

/**
 * Interface that defines a contract for formatting text.
 */
interface TextFormatter
{
  /**
   * Formats the given text according to specific formatting rules.
   *
   * @param text    The text to format.
   * @param index   An additional index value used during formatting (behavior
   *                depends on the implementation).
   * @param context The {@code DisplayField} providing context for formatting.
   * @return The formatted text.
   */
  public String format(String text, int index, DisplayField context);
}
