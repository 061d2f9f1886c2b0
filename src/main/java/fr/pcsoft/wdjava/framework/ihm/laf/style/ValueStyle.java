/*
 * Maps keys to a color source, a background color and an Integer value, as PropertyStyle does.
 * Unhandled keys are dropped on write and read back as null without reaching BaseStyle.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;
import fr.pcsoft.wdjava.framework.ihm.laf.source.ColorSource;

public class ValueStyle extends BaseStyle {
  private ColorSource color = null;
  private LafColor background = null;
  private Integer value = new Integer(0);

  public ValueStyle(ColorSource color, LafColor background, int value) {
    this.color = color;
    this.background = background;
    // The int is compared with the boxed 0 by unboxing, so a value of 0 keeps the initial Integer.
    if (value != this.value) {
      this.value = new Integer(value);
    }
  }

  @Override
  public void setValue(int key, Object value) {
    switch (key) {
    case KEY_COLOR:
      this.color = (ColorSource) value;
      break;
    case KEY_BACKGROUND:
      this.background = (LafColor) value;
      break;
    case KEY_VALUE:
      this.value = (Integer) value;
    }
  }

  @Override
  public Object getLocalValue(int key) {
    Object obj;
    switch (key) {
    case KEY_COLOR:
      obj = this.color;
      break;
    case KEY_BACKGROUND:
      obj = this.background;
      break;
    case KEY_VALUE:
      obj = this.value;
      break;
    default:
      obj = null;
    }
    return obj;
  }

  /**
   * After reset, KEY_VALUE also reads back as null.
   */
  @Override
  public void reset() {
    this.color = null;
    this.background = null;
    this.value = null;
  }
}
