/*
 * Adapts the FOR EACH loop over an array to CollectionParcours, passing along the elements and the
 * target variables.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.collection.IndexedCollection;
import fr.pcsoft.wdjava.framework.pourtout.parcours.CollectionParcours;

/**
 * Parcours (POUR TOUT) des éléments d'un tableau, dans l'ordre de leur position globale.
 */
class ParcoursTableau extends CollectionParcours {

    /**
     * @param elements les éléments parcourus
     * @param tableau le tableau parcouru
     * @param variable variable de parcours
     * @param indice variable recevant la position de l'élément courant, ou null
     * @param compteur variable recevant le nombre d'éléments parcourus, ou null
     * @param sensInverse vrai pour partir du dernier élément
     * @param parReference vrai si l'élément courant est l'élément du tableau lui-même, faux pour une copie
     */
    ParcoursTableau(IndexedCollection elements, TableauBase tableau, WDObjet variable, WDObjet indice,
            WDObjet compteur, boolean sensInverse, boolean parReference) {
        // Both flags are negated on the way to the parent, so the parent receives true for a
        // forward run and true when elements are to be copied.
        super(elements, variable, indice, compteur, !sensInverse, !parReference);
    }
}
