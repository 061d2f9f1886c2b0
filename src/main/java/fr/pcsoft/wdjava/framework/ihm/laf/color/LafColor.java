package fr.pcsoft.wdjava.framework.ihm.laf.color;

import android.graphics.Color;

import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;

/**
 * Implementation concrete d'une couleur.
 * <p>
 */
public class LafColor implements ColorValue {
  /**
   * Couleur noir.
   */
  private static LafColor blackCache = null;
  /**
   * Couleur blanc.
   */
  private static LafColor whiteCache = null;
  /**
   * Couleur rouge.
   */
  private static LafColor redCache = null;
  /**
   * Couleur vert.
   */
  private static LafColor greenCache = null;
  /**
   * Couleur bleu.
   */
  private static LafColor blueCache = null;
  /**
   * Couleur jaune.
   */
  private static LafColor yellowCache = null;
  /**
   * Couleur magenta.
   */
  private static LafColor magentaCache = null;
  /**
   * Couleur cyan.
   */
  private static LafColor cyanCache = null;
  /**
   * Couleur gris moyen.
   */
  private static LafColor midGrayCache = null;
  /**
   * Couleur gris clair.
   */
  private static LafColor silverCache = null;
  /**
   * Couleur gris.
   */
  private static LafColor grayCache = null;
  /**
   * Couleur orange.
   */
  private static LafColor orangeCache = null;
  /**
   * Couleur rose.
   */
  private static LafColor pinkCache = null;
  /**
   * Couleur transparent.
   */
  private static LafColor transparentCache = null;
  
  private int argb = 0xFF000000; // Noir

  /**
   * Creation d'une nouvelle couleur.
   * @param argb Valeur ARGB couleur.
   */
  public LafColor(int argb) {
    this.argb = argb;
  }

  /**
   * Creation d'une nouvelle couleur.
   * @param red Valeur rouge.
   * @param green Valeur vert.
   * @param blue Valeur bleu.
   * @param alpha Valeur alpha.
   */
  public LafColor(int red, int green, int blue, int alpha) {
    argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF) << 0;
  }

  /**
   * Obtient une couleur predefinie a partir de son code.
   * @param code Code de la couleur.
   * @return Couleur, ou null si le code est inconnu.
   */
  public static final LafColor findPredefined(int code) {
    LafColor result;
    switch (code) {
    case -251658240:
      result = SystemColor.systemWhite();
      break;
    case -243269632:
      result = SystemColor.systemWhite();
      break;
    case -234881024:
      result = SystemColor.buttonFace();
      break;
    case -218103808:
      result = SystemColor.systemGray();
      break;
    case -209715200:
      result = SystemColor.systemDarkGray();
      break;
    case -201326592:
      result = SystemColor.systemBlack();
      break;
    case -192937984:
      result = SystemColor.controlWhite();
      break;
    case -184549376:
      result = SystemColor.highlight();
      break;
    case -176160768:
      result = SystemColor.secondaryWhite();
      break;
    case -167772160:
      result = SystemColor.systemBlack();
      break;
    case -159383552:
      result = SystemColor.buttonFace();
      break;
    case -150994944:
      result = SystemColor.systemBlackAlt();
      break;
    case -150994943:
      result = SystemColor.controlFace();
      break;
    case -1:
      result = LafColor.transparent();
      break;
    case 0:
      result = LafColor.black();
      break;
    case 255:
      result = LafColor.red();
      break;
    case 65280:
      result = LafColor.green();
      break;
    case 65535:
      result = LafColor.yellow();
      break;
    case 8421504:
      result = LafColor.gray();
      break;
    case 12632256:
      result = LafColor.silver();
      break;
    case 16711680:
      result = LafColor.blue();
      break;
    case 16711935:
      result = LafColor.magenta();
      break;
    case 16776960:
      result = LafColor.cyan();
      break;
    case 16777215:
      result = LafColor.white();
      break;
    default:
      result = null;
    }
    return result;
  }

  /**
   * Couleur bleu.
   * @return Couleur.
   */
  public static final LafColor blue() {
    if (blueCache == null) {
      blueCache = new LafColor(-16776961); // bleu $FF0000FF
    }
    return blueCache;
  }

  /**
   * Couleur vert.
   * @return Couleur.
   */
  public static final LafColor green() {
    if (greenCache == null) {
      greenCache = new LafColor(-16711936); // vert $FF00FF00
    }
    return greenCache;
  }

  /**
   * Couleur silver (Gris clair).
   * @return Couleur.
   */
  public static final LafColor silver() {
    if (silverCache == null) {
      silverCache = new LafColor(192, 192, 192, 255);// silver $C0C0C0
    }
    return silverCache;
  }

  public static final LafColor cyan() {
    if (cyanCache == null) {
      cyanCache = new LafColor(-16711681); // 0xFF00FFFF
    }
    return cyanCache;
  }

  /**
   * Couleur rouge.
   * @return Couleur.
   */
  public static final LafColor red() {
    if (redCache == null) {
      redCache = new LafColor(-65536);
    }
    return redCache;
  }

  /**
   * Couleur gris.
   * @return Couleur.
   */
  public static final LafColor gray() {
    if (grayCache == null) {
      grayCache = new LafColor(128, 128, 128, 255);// gray $808080
    }
    return grayCache;
  }

  /**
   * Couleur transparent.
   * @return Couleur.
   */
  public static final LafColor transparent() {
    if (transparentCache == null) {
      transparentCache = new LafColor(0);
    }
    return transparentCache;
  }

  public static final LafColor midGray() {
    if (midGrayCache == null) {
      midGrayCache = new LafColor(-7829368); // серый $FF888888
    }
    return midGrayCache;
  }

  public static final LafColor orange() {
    if (orangeCache == null) {
      orangeCache = new LafColor(-14336); // оранжевый $FFFFC800
    }
    return orangeCache;
  }

  public static final LafColor magenta() {
    if (magentaCache == null) {
      magentaCache = new LafColor(-65281); // ярко-розовый $FFFF00FF
    }
    return magentaCache;
  }

  public static final LafColor yellow() {
    if (yellowCache == null) {
      yellowCache = new LafColor(-256); // жёлтый $FFFFFF00
    }
    return yellowCache;
  }

  public static final LafColor pink() {
    if (pinkCache == null) {
      pinkCache = new LafColor(-20561); // светло-розовый $FFFFAFAF
    }
    return pinkCache;
  }

  /**
   * Couleur blanc.
   * @return Couleur.
   */
  public static final LafColor white() {
    if (whiteCache == null) {
      whiteCache = new LafColor(-1);
    }
    return whiteCache;
  }

  /**
   * Couleur noir.
   * @return Couleur.
   */
  public static final LafColor black() {
    if (blackCache == null) {
      blackCache = new LafColor(-16777216);
    }
    return blackCache;
  }

  @Override
  public int getArgb() {
    return argb;
  }

  /**
   * Obtient la couleur au format Android (ARGB).
   * @return Valeur ARGB.
   */
  public int getColor() {
    return getArgb();
  }

  @Override
  public int getPlatformColor() {
    return ColorUtils.toPlatformColor(argb);
  }

  @Override
  public boolean isSystemColor() {
    return false;
  }

  @Override
  public int hashCode() {
    return argb;
  }

  /**
   * Obtient la valeur du canal vert.
   * @return Valeur.
   */
  public int getGreen() {
    return Color.green(argb);
  }

  /**
   * Obtient la valeur du canal rouge.
   * @return Valeur.
   */
  public int getRed() {
    return Color.red(argb);
  }

  /**
   * Obtient la valeur du canal bleu.
   * @return Valeur.
   */
  public int getBlue() {
    return Color.blue(argb);
  }

}
