package fr.pcsoft.wdjava.framework.ihm.laf.source;

/**
 * Source de couleur d'un style (clé {@code Style.KEY_COLOR}).
 */
public interface ColorSource {

   /**
    * Indique si la source dépend du style qui l'utilise ; elle est alors une {@link DynamicColorSource}
    * à résoudre pour ce style.
    */
   boolean isDynamic();
}
