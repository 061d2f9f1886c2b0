package fr.pcsoft.wdjava.framework;

/**
 * Lecture d'une valeur (membre, propriété) d'un élément d'un tableau d'objets, pour les recherches et tris
 * sur membres.
 */
interface ValueReader {

    /** Valeur lue sur l'élément. */
    WDObjet read(WDObjet objet);
}
