/*
 * Stands for one key of an associative array without duplicates, bound to the array, the key
 * object and its hash. Reads look the key up and fall back to the array's default value.
 * Assignment either updates the stored value in place or inserts a new entry. The primitive-key
 * constructors only box the key into the matching WD type before delegating.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;

/**
 * Élément d'un tableau associatif sans doublons désigné par une clé qui n'y figure pas encore : sa valeur est
 * la valeur par défaut du tableau et l'affecter ajoute l'élément ; ensuite il désigne l'élément ajouté.
 */
class ElementAssociatifSimple extends WDObjet implements IElementAssociatif {

    final WDTableauAssociatif tableau;
    final WDObjet cle;
    /**
     * hachage comes from the caller and is reused unchanged for every lookup and insertion made
     * through this element.
     */
    final int hachage;

    ElementAssociatifSimple(WDTableauAssociatif tableau, WDObjet cle, int hachage) {
        this.tableau = tableau;
        this.cle = cle;
        this.hachage = hachage;
    }

    ElementAssociatifSimple(WDTableauAssociatif tableau, String cle, int hachage) {
        this(tableau, new WDChaine(cle), hachage);
    }

    ElementAssociatifSimple(WDTableauAssociatif tableau, int cle, int hachage) {
        this(tableau, new WDEntier(cle), hachage);
    }

    ElementAssociatifSimple(WDTableauAssociatif tableau, long cle, int hachage) {
        this(tableau, new WDEntier8(cle), hachage);
    }

    ElementAssociatifSimple(WDTableauAssociatif tableau, double cle, int hachage) {
        this(tableau, new WDReel(cle), hachage);
    }

    ElementAssociatifSimple(WDTableauAssociatif tableau, boolean cle, int hachage) {
        this(tableau, new WDBooleen(cle), hachage);
    }

    /** Valeur de l'élément de la clé s'il a été ajouté, valeur par défaut du tableau sinon. */
    @Override
    public WDObjet getValeur() {
        WDObjet valeur = tableau.getValeurParCle(cle, hachage);
        return valeur != null ? valeur : tableau.valeurDefaut;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        WDObjet existante = tableau.getValeurParCle(cle, hachage);
        if (existante != null) {
            // The existing value is modified through its own setValeur, so the stored object stays
            // the same one.
            existante.setValeur(valeur);
        } else {
            ajouterEntree(tableau, cle, hachage, valeur);
        }
    }

    /**
     * Ajoute au tableau une entrée de clé et de valeur données : clé et valeur sont converties dans les types du
     * tableau.
     */
    static void ajouterEntree(WDTableauAssociatif tableau, WDObjet cle, int hachage, WDObjet valeur) {
        // New variables of the array's key and element types are created and assigned, so a key or
        // value of another type is converted by setValeur. The stored objects are these new
        // variables, not the caller's. The element variable also takes the array's allocator.
        WDObjet cleTypee = AllocationFactory.cVar(tableau.typeCle);
        cleTypee.setValeur(cle);
        WDObjet nouvelle = AllocationFactory.cVar(tableau.typeElement, tableau.allocateur);
        nouvelle.setValeur(valeur);
        tableau.ajouterEntree(new WDTableauAssociatif.Entree(cleTypee, nouvelle, hachage));
    }
}
