package fr.pcsoft.wdjava.framework.ihm.laf.style;

import android.graphics.Color;

/**
 * Couleurs par défaut du thème graphique (service unique).
 * Différent de {@link fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor}, qui est une valeur de couleur.
 */
public final class LafColor {

   private static final LafColor instance = new LafColor();

   private LafColor() {
   }

   public static LafColor getInstance() {
      return instance;
   }

   /** Couleur de dessin par défaut (ARGB) : noir opaque. */
   public int getDefaultColor() {
      return Color.BLACK;
   }
}
