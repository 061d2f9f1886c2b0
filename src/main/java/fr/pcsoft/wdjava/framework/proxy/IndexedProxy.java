/*
 * Base of index-based accessors to an object's elements; subclasses supply the integer lookup and
 * the referenced object.
 */
package fr.pcsoft.wdjava.framework.proxy;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Intermédiaire qui donne accès par indice aux éléments d'un objet (par exemple une colonne d'une grille).
 */
public abstract class IndexedProxy extends WDObjet {

    /** Élément d'indice donné (à partir de 1). */
    @Override
    public abstract WDObjet get(int indice);

    @Override
    public WDObjet get(WDObjet indice) {
        // An index given as a WDObjet is converted with getInt and routed to the integer lookup.
        return get(indice.getInt());
    }

    /** Objet désigné par l'intermédiaire, pour une prise de référence. */
    public abstract WDObjet getRefProxy();
}
