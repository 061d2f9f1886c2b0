/*
 * Stores a color source, a background and a foreground color. setValue and getLocalValue map each
 * key to its field, and BaseStyle.getValue falls back to the parent or the default color source
 * when a field is null. Other keys go to BaseStyle, which only logs them.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;
import fr.pcsoft.wdjava.framework.ihm.laf.source.ColorSource;

/**
 * Style spécifique de propriétés.
 * <p>
 */
public class PropertyStyle extends BaseStyle {

  /**
   * Couleur.
   */
  private ColorSource color = null;

  /**
   * Couleur de fond.
   */
  private LafColor background = null;

  /**
   * Couleur de texte.
   */
  private LafColor foreground = null;

  /**
   * Création d'un nouveau style.
   */
  public PropertyStyle() {
    color = null;
    background = null;
    foreground = null;
  }

  /**
   * Création d'un nouveau style.
   * @param color Color.
   * @param background Background.
   * @param foreground Foreground.
   */
  public PropertyStyle(ColorSource color, LafColor background, LafColor foreground) {
    this.color = color;
    this.background = background;
    this.foreground = foreground;
  }

  @Override
  public void setValue(int key, Object value) {
    // A value of the wrong type for its key fails the cast, and null clears the field.
    switch (key) {
    case KEY_COLOR:
      color = (ColorSource) value;
      break;
    case KEY_FOREGROUND:
      foreground = (LafColor) value;
      break;
    case KEY_BACKGROUND:
      background = (LafColor) value;
      break;
    default:
      super.setValue(key, value);
    }
  }

  @Override
  public Object getLocalValue(int key) {
    Object obj;
    switch (key) {
    case KEY_COLOR:
      obj = color;
      break;
    case KEY_FOREGROUND:
      obj = foreground;
      break;
    case KEY_BACKGROUND:
      obj = background;
      break;
    default:
      obj = super.getLocalValue(key);
    }
    return obj;
  }

  /**
   * After reset, a resolving getValue finds nothing locally, so KEY_COLOR falls back to the parent
   * or ColorSources.getDefault().
   */
  @Override
  public void reset() {
    color = null;
    background = null;
    foreground = null;
  }

}
