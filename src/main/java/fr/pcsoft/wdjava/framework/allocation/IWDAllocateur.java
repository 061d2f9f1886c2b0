package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Crée les éléments d'un tableau ou d'un membre d'un type classe ou structure.
 */
public interface IWDAllocateur {

    /** Nouvelle instance (null pour une instance à Aucune). */
    WDObjet creerInstance();

    /** Code du type WLangage des éléments (36 structure, 37 classe, 111 ...). */
    int getTypeWL();

    /** Classe Java des éléments. */
    Class<?> getClasseWD();

    /** Vrai si les éléments sont des instances dynamiques, créées vides. */
    boolean isDynamique();
}
