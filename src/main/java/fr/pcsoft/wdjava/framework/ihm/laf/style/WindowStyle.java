package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.cadre.Cadre;
import fr.pcsoft.wdjava.framework.ihm.cadre.CadreEnveloppant;
import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;
import fr.pcsoft.wdjava.framework.ihm.laf.source.ColorSource;

/**
 * Style spécifique de fenetres.
 * <p>
 */
public class WindowStyle extends PropertyStyle {

  /**
   * Fenetre.
   */
  private Cadre window = null;

  /**
   * Indicateur spécial.
   */
  private boolean flag = Boolean.FALSE;

  /**
   * Création d'un nouveau style.
   */
  public WindowStyle() {
    flag = Boolean.FALSE;
    window = null;
  }

  /**
   * Création d'un nouveau style.
   * @param cadre Window.
   * @param color Color.
   * @param background Background.
   * @param foreground Foreground.
   */
  public WindowStyle(Cadre cadre, ColorSource color, LafColor background, LafColor foreground) {
    super(color, background, foreground);
    // on test si le cadre hérite de CadreEnveloppant
    if (cadre instanceof CadreEnveloppant) {
      // on indique qu'on s'agit d'un cadre enveloppant
      flag = Boolean.TRUE;
      // récupération du cadre du CadreEnveloppant.
      window = ((CadreEnveloppant) cadre).getCadre();
    }
    else {
      window = cadre;
    }
  }

  @Override
  public void setValue(int key, Object value) {
    switch (key) {
    case KEY_FLAG:
      flag = (Boolean) value;
      break;
    case KEY_WINDOW:
      window = (Cadre) value;
      break;
    default:
      super.setValue(key, value);
    }
  }

  @Override
  public Object getLocalValue(int key) {
    Object obj;
    switch (key) {
    case KEY_FLAG:
      obj = flag;
      break;
    case KEY_WINDOW:
      obj = window;
      break;
    default:
      obj = super.getLocalValue(key);
    }
    return obj;
  }

  @Override
  public void reset() {
    super.reset();
    if (window != null) {
      if (window instanceof Cadre) {
        window.release();
      }
      window = null;
    }
  }

}
