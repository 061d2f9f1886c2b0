/*
 * Orders WDObjet values with their own equality and greater-than operators. It reports only -1, 0
 * or 1, and negates the result for descending order.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Compare les valeurs de deux éléments, en ordre croissant ou décroissant.
 */
class BooleanComparator implements Comparator<WDObjet> {

    private final boolean croissant;

    BooleanComparator(boolean croissant) {
        this.croissant = croissant;
    }

    @Override
    public int compare(WDObjet premier, WDObjet second) {
        int resultat;
        if (premier.opEgal(second)) {
            resultat = 0;
        } else {
            // Values that are neither equal nor greater count as smaller.
            resultat = premier.opSup(second) ? 1 : -1;
        }
        return croissant ? resultat : -resultat;
    }
}
