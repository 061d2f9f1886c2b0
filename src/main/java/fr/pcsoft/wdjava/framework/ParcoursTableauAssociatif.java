/*
 * Walks an associative array's entries for a FOR EACH loop by following the array's own entry
 * links. Starting picks the first or last entry, and advancing asks the array for the neighbour of
 * the current entry. The current entry and its value are kept in fields, and the value is cloned
 * when cloneElements is set. onAdvance publishes the key and the count, and finParcours writes the
 * last value into the loop variable.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.pourtout.parcours.BaseParcours;

/**
 * Parcours (POUR TOUT) des éléments d'un tableau associatif dans l'ordre d'ajout. L'élément courant est
 * l'entrée du tableau : elle peut être supprimée pendant le parcours.
 */
class ParcoursTableauAssociatif extends BaseParcours {

    private WDTableauAssociatif tableau;
    private WDTableauAssociatif.Entree courante = null;
    private WDObjet valeurCourante = null;

    /**
     * @param tableau le tableau parcouru
     * @param variable variable de parcours
     * @param cle variable recevant la clé de l'élément courant, ou null
     * @param compteur variable recevant le nombre d'éléments parcourus, ou null
     * @param condition condition de parcours, ou null
     * @param sensInverse vrai pour partir du dernier élément ajouté
     * @param parReference vrai si l'élément courant est l'élément du tableau lui-même, faux pour une copie
     */
    ParcoursTableauAssociatif(WDTableauAssociatif tableau, WDObjet variable, WDObjet cle, WDObjet compteur,
            WDObjet condition, boolean sensInverse, boolean parReference) {
        super(variable, cle, compteur, condition, !sensInverse, !parReference);
        this.tableau = tableau;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void prepare() {
    }

    /**
     * The value is refreshed only for a non-null entry. When the walk ends, courante is null while
     * valeurCourante still holds the last value visited.
     */
    private boolean setCourante(WDTableauAssociatif.Entree entree) {
        courante = entree;
        if (entree == null) {
            return false;
        }
        valeurCourante = cloneElements ? entree.getValeur().getClone() : entree.getValeur();
        return true;
    }

    @Override
    protected boolean startForward() {
        return setCourante(tableau.getPremiereEntree());
    }

    @Override
    protected boolean startBackward() {
        return setCourante(tableau.getDerniereEntree());
    }

    @Override
    protected boolean advanceForward() {
        // Once courante is null, the walk stays finished and the array is not queried again.
        return courante != null && setCourante(tableau.getEntreeSuivante(courante));
    }

    @Override
    protected boolean advanceBackward() {
        return courante != null && setCourante(tableau.getEntreePrecedente(courante));
    }

    @Override
    protected void onAdvance() {
        if (indexTarget != null) {
            // The key variable receives the entry's key rather than a position.
            indexTarget.setValeur(courante.getCle());
        }
        if (countTarget != null) {
            countTarget.setValeur(count);
        }
    }

    @Override
    public void finParcours() {
        // Nothing is written if the walk visited no entry or if there is no loop variable.
        if (valeurCourante != null && target != null) {
            target.setValeur(valeurCourante);
        }
    }

    /** L'entrée courante du tableau. */
    @Override
    public Object getElementCourant() {
        return courante;
    }

    @Override
    public WDObjet getSource() {
        return tableau;
    }

    @Override
    public WDObjet getVariableParcours() {
        // Returns the value, which may be a clone, whereas getElementCourant returns the entry
        // itself.
        return valeurCourante;
    }

    @Override
    public void release() {
        super.release();
        tableau = null;
        courante = null;
        valeurCourante = null;
    }
}
