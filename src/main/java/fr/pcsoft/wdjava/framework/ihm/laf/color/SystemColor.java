package fr.pcsoft.wdjava.framework.ihm.laf.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Couleurs systemes.
 * <p>
 */
public class SystemColor extends LafColor {
  /**
   * Noir.
   */
  private static SystemColor systemBlackCache = null;
  /**
   * Blanc.
   */
  private static SystemColor systemWhiteCache = null;
  /**
   * Gris fonce.
   */
  private static SystemColor systemDarkGrayCache = null;
  /**
   * Gris.
   */
  private static SystemColor systemGrayCache = null;
  /**
   * Couleur fond bouton.
   */
  private static SystemColor buttonFaceCache = null;
  /**
   * Couleur fond selection.
   */
  private static SystemColor highlightCache = null;

  /**
   * Creation d'une nouvelle couleur systeme.
   * @param argb Valeur ARGB couleur.
   */
  private SystemColor(int argb) {
    super(argb);
  }

  private SystemColor(int red, int green, int blue, int alpha) {
    super(red, green, blue, alpha);
  }

  /**
   * Recherche une couleur systeme par rapport à son index.
   * @param index Index couleur.
   * @return Toujours null.
   */
  public static LafColor findSystemColor(int index) {
    return null;
  }

  /**
   * Recherche une couleur par rapport à son index dans le systeme de couleur.
   * @param index Index couleur.
   * @return Toujours null.
   */
  public static LafColor findColor(int index) {
    return null;
  }

  public static final SystemColor highlight() {
    if (highlightCache == null) {
      highlightCache = new SystemColor(10, 36, 106, 255);
    }
    return highlightCache;
  }

  public static final SystemColor controlFace() {
    return buttonFace();
  }

  public static final SystemColor systemBlackAlt() {
    return systemBlack();
  }

  public static final SystemColor secondaryWhite() {
    return systemWhite();
  }

  public static final SystemColor controlWhite() {
    return systemWhite();
  }

  /**
   * Permet de créer une liste d'état de couleur de texte à partir d'un textview. Il demande une couleur de texte pour l'état non sélectionné.
   * <p>
   * @param textView Textview contenant la couleur non sélectionné.
   * @return Liste d'état : blanc si sélectionné, couleur du textview sinon.
   */
  public static final ColorStateList createTextColorStateList(TextView textView) {
    return new ColorStateList( //
        new int[][] { { android.R.attr.state_selected }, new int[] { } },
        new int[] { Color.WHITE, textView.getTextColors().getDefaultColor() });
  }


  public static final SystemColor systemDarkGray() {
    if (systemDarkGrayCache == null) {
      systemDarkGrayCache = new SystemColor(64, 64, 64, 255);// dark gray $404040
    }
    return systemDarkGrayCache;
  }

  public static final SystemColor buttonFace() {
    if (buttonFaceCache == null) {
      buttonFaceCache = new SystemColor(212, 208, 200, 255); // $FFD4D0C8
    }
    return buttonFaceCache;
  }

  public static final SystemColor systemGray() {
    if (systemGrayCache == null) {
      systemGrayCache = new SystemColor(128, 128, 128, 255);// gray $808080
    }
    return systemGrayCache;
  }

  public static final SystemColor systemBlack() {
    if (systemBlackCache == null) {
      systemBlackCache = new SystemColor(0, 0, 0, 255);// noir $000000
    }
    return systemBlackCache;
  }

  public static final SystemColor defaultWhite() {
    return systemWhite();
  }

  public static final SystemColor systemWhite() {
    if (systemWhiteCache == null) {
      systemWhiteCache = new SystemColor(255, 255, 255, 255);// white $FFFFFF
    }
    return systemWhiteCache;
  }

  @Override
  public final boolean isSystemColor() {
    return true;
  }
}
