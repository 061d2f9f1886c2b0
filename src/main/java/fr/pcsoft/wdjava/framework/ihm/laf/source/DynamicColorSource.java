package fr.pcsoft.wdjava.framework.ihm.laf.source;

import fr.pcsoft.wdjava.framework.ihm.laf.style.Style;

/**
 * Source de couleur calculée à partir du style qui l'utilise.
 */
public interface DynamicColorSource extends ColorSource {

   /** Source de couleur effective pour le style donné. */
   ColorSource resolve(Style style);
}
