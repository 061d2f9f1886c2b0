/*
 * Gives composite types one shared way to reach their elements and to refuse what they do not
 * support. Each access path either redirects to another overload or throws the RuntimeException
 * built by erreurOperation, so a subclass only overrides the paths it supports. Typed keys (int,
 * long, double, String, boolean) are wrapped in the matching WD value and funnel into get(WDObjet)
 * or get(WDObjet, int). get(String) defers to getElement, so a subclass that reads elements by
 * name gets name indexing for free.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;

/**
 * Base des types composés (tableaux, tableaux associatifs, classes, structures, collections) :
 * l'objet est sa propre valeur et ses éléments sont atteints par indice, par clé ou par nom.
 */
public abstract class WDTypeComplexe extends WDObjet {

    /**
     * Élément désigné par un indice numérique ou par un nom selon la valeur de l'indice.
     */
    @Override
    public WDObjet get(WDObjet indice) {
        // The key is read through getValeur first, so a variable that designates another object is
        // indexed by its value. A numeric value goes to get(int); any other value is used as a
        // name.
        WDObjet valeur = indice.getValeur();
        return valeur.isNumerique() ? get(valeur.getInt()) : get(valeur.getString());
    }

    @Override
    public WDObjet get(int indice) {
        // Positional access is refused here; a type that supports it overrides this method.
        throw erreurOperation("accès à un élément par indice");
    }

    /** Élément désigné par un nom : {@link #getElement(String)}. */
    @Override
    public WDObjet get(String nom) {
        return getElement(nom);
    }

    public WDObjet get(double indice) {
        // The real is wrapped and routed through get(WDObjet), which chooses between the index and
        // name paths.
        return get(new WDReel(indice));
    }

    public WDObjet get(boolean indice) {
        return get(new WDBooleen(indice));
    }

    /**
     * N-ième élément (à partir de 1) associé à une clé, pour les types qui acceptent les doublons.
     */
    public WDObjet get(WDObjet indice, int rang) {
        // All the typed get(key, rang) overloads end here after wrapping their key, so one
        // override enables ranked access to duplicate keys.
        throw erreurOperation("accès à un élément en doublon");
    }

    public WDObjet get(int indice, int rang) {
        return get(new WDEntier(indice), rang);
    }

    public WDObjet get(long indice, int rang) {
        return get(new WDEntier8(indice), rang);
    }

    public WDObjet get(double indice, int rang) {
        return get(new WDReel(indice), rang);
    }

    public WDObjet get(String indice, int rang) {
        return get(new WDChaine(indice), rang);
    }

    public WDObjet get(boolean indice, int rang) {
        return get(new WDBooleen(indice), rang);
    }

    /** Élément (colonne, membre) désigné par son nom. */
    public WDObjet getElement(String nom) {
        throw erreurOperation("accès à l'élément " + nom);
    }

    /** Membre désigné par son nom. */
    public WDObjet getMembre(String nom) {
        throw erreurOperation("accès au membre " + nom);
    }

    /** Propriété ..Vide : vrai s'il n'y a aucun élément. */
    public WDBooleen getVide() {
        throw erreurOperation("lecture de la propriété Vide");
    }

    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        // Only Occurrence and Vide are answered at this level; getVide throws unless a subclass
        // overrides it. Every other property goes to WDObjet.getProp.
        switch (propriete) {
            case PROP_OCCURRENCE :
                return getOccurrence();
            case PROP_VIDE :
                return getVide();
            default :
                return super.getProp(propriete);
        }
    }

    /** Affectation par copie (opérateur =). */
    public void opCopie(WDObjet valeur) {
        // Copy assignment is plain setValeur unless a subclass overrides it.
        setValeur(valeur);
    }

    /** Affectation par prise de référence (opérateur &lt;=). */
    public void opPriseReference(WDObjet valeur) {
        throw erreurOperation("prise de référence");
    }

    /**
     * Allocation d'un tableau dont les éléments sont créés par un allocateur.
     */
    public void allouerTableau(int nbDimensions, int[] dimensions, int profondeur, IWDAllocateur allocateur) {
        // Throws unless a subclass supports allocation through an IWDAllocateur.
        throw erreurOperation("allocation de tableau");
    }
}
