/*
 * Compares two objects member by member, using parallel arrays of value readers and sort
 * directions, and returns at the first member that differs.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

/**
 * Compare deux éléments d'un tableau d'objets sur une suite de membres, chacun dans son sens de tri : le
 * membre suivant ne départage que les éléments égaux sur les précédents.
 */
class MultiFieldComparator implements Comparator<WDObjet> {

    private final ValueReader[] lecteurs;
    private final boolean[] croissant;

    MultiFieldComparator(ValueReader[] lecteurs, boolean[] croissant) {
        this.lecteurs = lecteurs;
        this.croissant = croissant;
    }

    @Override
    public int compare(WDObjet premier, WDObjet second) {
        WDObjet objet1 = premier.getValeur();
        WDObjet objet2 = second.getValeur();
        for (int i = 0; i < lecteurs.length; i++) {
            // A null reader slot is skipped along with its direction. croissant is indexed in step
            // with lecteurs, so it must have at least as many slots.
            if (lecteurs[i] == null) {
                continue;
            }
            WDObjet valeur1 = lecteurs[i].read(objet1);
            WDObjet valeur2 = lecteurs[i].read(objet2);
            if (!valeur1.opEgal(valeur2)) {
                // For example, with directions {true, false}, equal first members and a larger
                // second member, the loop reaches i = 1 and returns -1.
                int resultat = valeur1.opSup(valeur2) ? 1 : -1;
                return croissant[i] ? resultat : -resultat;
            }
        }
        return 0;
    }
}
