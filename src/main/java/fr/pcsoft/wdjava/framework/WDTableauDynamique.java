/*
 * Holds a dynamic array variable whose only state is the tableau field. The field is null until
 * one of the allouerTableau methods builds a WDTableauSimple, and it is null again after liberer
 * or razVariable. While the field is null, getValeur returns the variable itself, and isAlloue and
 * isNull report that no array exists. Once the field is set, getValeur hands out the array, so
 * reads reach its elements.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;

/**
 * Variable tableau dynamique : déclarée sans dimension, elle désigne le tableau créé par
 * {@link #allouerTableau(int, int[], int, int)}. Tant qu'elle n'est pas allouée, tout accès est une erreur.
 */
public class WDTableauDynamique extends WDObjet {

    private WDTableauSimple tableau = null;

    public WDTableauDynamique() {
    }

    /** Le tableau alloué ; la variable elle-même tant qu'il n'y en a pas. */
    @Override
    public WDObjet getValeur() {
        return tableau != null ? tableau : this;
    }

    @Override
    public void allouerTableau(int nbDimensions, int[] dimensions, int profondeur, int typeElement) {
        // Each call builds a new array and drops the previous one, so reallocating never keeps old
        // elements.
        tableau = new WDTableauSimple(nbDimensions, dimensions, profondeur, typeElement);
    }

    public void allouerTableau(int nbDimensions, int[] dimensions, int profondeur, IWDAllocateur allocateur) {
        tableau = new WDTableauSimple(nbDimensions, dimensions, profondeur, allocateur);
    }

    @Override
    public boolean isAlloue() {
        return tableau != null;
    }

    @Override
    public boolean isTableau() {
        return true;
    }

    @Override
    public boolean isNull() {
        return tableau == null;
    }

    /** Copie : le tableau alloué est recopié. */
    @Override
    public WDObjet getClone() {
        WDTableauDynamique copie = (WDTableauDynamique) super.getClone();
        if (tableau != null) {
            // Only an allocated array is cloned, and the copy holds that clone rather than this
            // variable's reference.
            copie.tableau = (WDTableauSimple) tableau.getClone();
        }
        return copie;
    }

    /** Libère le tableau : la variable n'est plus allouée. */
    @Override
    public void liberer() {
        // Dropping the reference makes isAlloue false and isNull true until the next allocation.
        tableau = null;
    }

    @Override
    public void razVariable() {
        liberer();
    }
}
