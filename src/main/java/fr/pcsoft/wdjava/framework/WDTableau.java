/*
 * Declares what a WLangage array exposes beyond ICollection: dimension and element counts, access
 * by one global position, and copy from another array of the same type. It also covers resizing
 * and flags for its kind (dynamic, fixed, associative, with duplicates, of objects). Dimensions
 * and positions are counted from 1, and getXiemeElement answers null outside the bounds.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.collection.ICollection;

/**
 * Tableau WLangage : tableau simple, fixe, dynamique ou associatif.
 */
public interface WDTableau extends ICollection {

    /** Nombre de dimensions. */
    int getNbDimension();

    /** Nombre d'éléments de la première dimension. */
    long getNbElement();

    /** Nombre d'éléments de la dimension donnée (à partir de 1). */
    long getNbElement(int dimension);

    /** Nombre de colonnes d'un tableau à deux dimensions, 0 sinon. */
    int getNbColonne();

    /**
     * Élément de position globale donnée, à partir de 1 (les dimensions sont parcourues de la dernière à la
     * première) ; null hors limites.
     */
    WDObjet getXiemeElement(long position);

    /** Vrai si la taille du tableau peut changer. */
    boolean estDynamique();

    /** Vrai pour un tableau de taille fixe. */
    default boolean isTableauFixe() {
        // Only implementations that override this report a fixed size; every other array answers
        // false.
        return false;
    }

    /** Vrai pour un tableau associatif. */
    boolean isTableauAssociatif();

    /** Vrai pour un tableau associatif qui accepte plusieurs éléments par clé. */
    boolean isAvecDoublons();

    /** Code du type WLangage des clés (entier pour un tableau indicé). */
    int getTypeCleTableau();

    /** Vrai si le tableau est une instance locale (membre qui n'est pas partagé par référence). */
    boolean isInstanceLocale();

    /** Vrai pour un tableau d'objets (classes ou structures). */
    boolean isTableauClasse();

    /** Nom de la classe des éléments d'un tableau d'objets, chaîne vide sinon. */
    String getNomClasse();

    /** Recopie les éléments d'un autre tableau de même type. */
    void copierTableau(WDTableau source);

    /**
     * Change la taille du tableau.
     *
     * @param dimensions nouveau nombre d'éléments de chaque dimension
     * @param profondeur dimension traitée (0 pour le tableau lui-même)
     */
    void redimensionner(int[] dimensions, int profondeur);
}
