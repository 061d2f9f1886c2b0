package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ihm.laf.source.ColorSource;
import fr.pcsoft.wdjava.framework.ihm.laf.source.ColorSources;
import fr.pcsoft.wdjava.framework.ihm.laf.source.DynamicColorSource;

/**
 * Définition d'un style de base.
 * <p>
 */
public abstract class BaseStyle implements Style {

  /**
   * Chaînes encodées.
   */
  private static final String[] messages;

  static {
    messages = new String[] {

        decode(toChars("")),
        decode(toChars("")),

    };
  }

  /**
   * Permet de résoudre une couleur.
   * @param resolve Resolve.
   * @return Couleur.
   */
  private ColorSource resolveColor(boolean resolve) {
    // Lecture couleur.
    ColorSource cv = getColor();
    if (resolve) {
      // La couleur n'est pas spécifiée dans le style du champ dont on cherche la couleur.
      if (cv == null) {
        // récupération du parent.
        Style scp = getParent();
        // Le parent n'existe pas ou n'est pas du meme type.
        if (scp == null || !(scp instanceof BaseStyle)) {
          // on obtient la couleur par défaut.
          cv = ColorSources.getDefault();
        }
        else {
          // Rend la couleur du parent.
          cv = ((BaseStyle) scp).resolveColor(resolve);
        }
      }
      else {
        // couleur non fixe?
        if (cv.isDynamic()) {
          // résolution de la couleur pour ce style.
          cv = ((DynamicColorSource) cv).resolve(this);
        }
      }
    }
    return cv;
  }

  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
      case 0:
        key = 105;
        break;
      case 1:
        key = 52;
        break;
      case 2:
        key = 23;
        break;
      case 3:
        key = 58;
        break;
      default:
        key = 109;
        break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String str) {
    char[] c = str.toCharArray();
    if (c.length == 1) {
      c[0] ^= 0x6d;
    }
    return c;
  }

  @Override
  public Style getParent() {
    return null;
  }

  /**
   * Get a local value (in the current style only)
   * @param key Key.
   * @return Value or null if not found.
   */
  protected Object getLocalValue(int key) {
    DebugLog.log(messages[0] + key + messages[1]);
    return null;
  }

  @Override
  public Object getValue(int key, boolean resolve) {
    Object obj = getLocalValue(key);
    if (obj == null && resolve) {
      Style scp = getParent();
      if (scp != null) {
        obj = scp.getValue(key, resolve);
      }
      else if (key == KEY_COLOR) {
        obj = ColorSources.getDefault();
      }
      else {
        return null;
      }
    }
    else if (resolve && key == KEY_COLOR && ((ColorSource) obj).isDynamic()) {
      obj = ((DynamicColorSource) obj).resolve(this);
    }
    return obj;
  }

  @Override
  public void setValue(int key, Object obj) {
    DebugLog.log(messages[0] + key + messages[1]);
  }

  protected void setColor(ColorSource color) {
  }

  protected ColorSource getColor() {
    return null;
  }

}
