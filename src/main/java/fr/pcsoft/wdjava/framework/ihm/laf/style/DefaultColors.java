/*
 * Eager singleton for the theme's default colours: the instance is built at class load, and
 * getInstance always returns it.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import android.graphics.Color;

/**
 * Couleurs par défaut du thème graphique (service unique).
 * Différent de {@link fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor}, qui est une valeur de couleur.
 */
public final class DefaultColors {

   private static final DefaultColors instance = new DefaultColors();

   private DefaultColors() {
   }

   public static DefaultColors getInstance() {
      return instance;
   }

   /** Couleur de dessin par défaut (ARGB) : noir opaque. */
   public int getDefaultColor() {
      // Always opaque black, ARGB 0xFF000000.
      return Color.BLACK;
   }
}
