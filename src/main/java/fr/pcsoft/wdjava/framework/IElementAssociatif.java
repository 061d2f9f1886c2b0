/*
 * Lets key-designated elements of associative arrays receive an assignment through setValeur.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Élément d'un tableau associatif désigné par sa clé : l'affecter ajoute ou modifie l'élément de cette clé.
 */
interface IElementAssociatif {

    void setValeur(WDObjet valeur);
}
