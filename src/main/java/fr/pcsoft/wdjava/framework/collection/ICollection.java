package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.parcours.Parcourable;

/**
 * Collection WLangage : ajout, insertion, recherche, suppression, tri et parcours de ses éléments.
 */
public interface ICollection extends IndexedCollection, Parcourable {

    /**
     * Ajoute un élément à la fin de la collection.
     *
     * @return la position (à partir de 1) du nouvel élément
     */
    int ajouterElement(WDObjet element);

    /**
     * Insère un élément à une position (ou sous une clé).
     */
    void insererElement(WDObjet element, WDObjet position);

    /**
     * Recherche un élément.
     *
     * @param mode mode de recherche (1 dichotomique, 2 première occurrence, 3 suivante, 4 précédente,
     *            5 dernière)
     * @param parametres valeurs recherchées, précédées le cas échéant de la colonne ou des membres
     * @return la position (à partir de 1) de l'élément trouvé, -1 si aucun
     */
    int chercher(int mode, WDObjet[] parametres);

    /** Supprime l'élément d'une position (ou d'une clé). */
    void supprimerElement(WDObjet position);

    /** Supprime tous les éléments. */
    void supprimerTout();

    /**
     * Trie la collection.
     *
     * @param mode mode de tri
     * @param critere colonne, membres ou procédure de tri ; null pour trier sur la valeur
     */
    void trier(int mode, WDObjet critere);

    /** Code du type WLangage des éléments. */
    int getTypeElement();

    /** Classe des éléments pour une collection d'objets, null sinon. */
    Class getClasseType();

    /** Élément désigné par un nom. */
    WDObjet getElementByName(String nom);
}
