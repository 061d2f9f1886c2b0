/*
 * Handles key access to an associative array that allows duplicate keys. The constructors only
 * pass the key through to the parent class. Reading returns the first value stored for the key,
 * and every assignment adds a new entry through ajouterEntree instead of overwriting.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Élément d'un tableau associatif avec doublons désigné par une clé : sa valeur est celle du premier élément
 * de la clé et l'affecter ajoute un élément de plus pour cette clé.
 */
class ElementAssociatifDoublon extends ElementAssociatifSimple {

    ElementAssociatifDoublon(WDTableauAssociatif tableau, WDObjet cle, int hachage) {
        super(tableau, cle, hachage);
    }

    ElementAssociatifDoublon(WDTableauAssociatif tableau, String cle, int hachage) {
        super(tableau, cle, hachage);
    }

    ElementAssociatifDoublon(WDTableauAssociatif tableau, int cle, int hachage) {
        super(tableau, cle, hachage);
    }

    ElementAssociatifDoublon(WDTableauAssociatif tableau, long cle, int hachage) {
        super(tableau, cle, hachage);
    }

    ElementAssociatifDoublon(WDTableauAssociatif tableau, double cle, int hachage) {
        super(tableau, cle, hachage);
    }

    ElementAssociatifDoublon(WDTableauAssociatif tableau, boolean cle, int hachage) {
        super(tableau, cle, hachage);
    }

    /** Valeur du premier élément de la clé ; erreur s'il n'y en a pas. */
    @Override
    public WDObjet getValeur() {
        // Unlike the parent class, there is no fallback to the array's default value: a missing
        // key is an error raised through erreurOperation.
        WDObjet valeur = tableau.getValeurParCle(cle, hachage);
        if (valeur == null) {
            throw erreurOperation("lecture d'un élément absent");
        }
        return valeur;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        // Assigning twice to the same key leaves two entries for that key.
        ajouterEntree(tableau, cle, hachage, valeur);
    }
}
