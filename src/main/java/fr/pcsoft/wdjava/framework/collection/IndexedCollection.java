package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Collection dont les éléments sont accessibles par leur rang.
 */
public interface IndexedCollection {

    /**
     * Élément de rang donné, à partir de 0 ; null au-delà du dernier élément.
     */
    WDObjet getElementByIndice(long indice);

    /** Nombre total d'éléments. */
    long getNbElementTotal();
}
