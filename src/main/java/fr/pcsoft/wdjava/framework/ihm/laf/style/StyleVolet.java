/*
 * Tab pane style with one shared default instance, built at class load and returned by getDefault.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

/**
 * Style d'un volet d'onglet.
 */
public class StyleVolet extends PropertyStyle {

   /** Style par défaut : aucune couleur définie, tout est hérité. */
   private static final StyleVolet defaultStyle = new StyleVolet();

   public static StyleVolet getDefault() {
      return defaultStyle;
   }
}
