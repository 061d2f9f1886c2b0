/*
 * Holds the elements of a literal series, possibly nested, and measures its shape before it is
 * assigned to an array, associative array or structure. getNbElementSerie walks the nesting depth
 * first and fills one count per level into an array owned by the caller.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.ProjectException;

/**
 * Série de valeurs WLangage [v1, v2, ...], éventuellement imbriquées, affectée à un tableau, un tableau
 * associatif ou une structure.
 */
public class WDSerie extends WDObjet {

    private final WDObjet[] valeurs;

    public WDSerie(WDObjet... valeurs) {
        // The varargs array is kept as it is, and getTabValeurs returns this same array.
        this.valeurs = valeurs;
    }

    /** Valeurs de la série, dans l'ordre. */
    public WDObjet[] getTabValeurs() {
        return valeurs;
    }

    /**
     * Calcule le nombre d'éléments de chaque niveau de la série.
     *
     * @param nbElements nombre d'éléments par niveau, -1 pour un niveau pas encore vu ; complété à partir de
     *            l'indice {@code niveau}
     * @param niveau niveau de cette série
     * @param tailleUnique vrai si toutes les séries d'un même niveau doivent avoir le même nombre d'éléments
     *            (sinon c'est le plus grand nombre qui est retenu)
     * @throws ProjectException si la série a trop de niveaux, mélange séries et valeurs dans un niveau ou,
     *             avec {@code tailleUnique}, a des séries de tailles différentes dans un niveau
     */
    public void getNbElementSerie(int[] nbElements, int niveau, boolean tailleUnique) throws ProjectException {
        if (niveau >= nbElements.length) {
            throw new ProjectException(getNomType());
        }
        // A level seen for the first time takes this series' size, and without tailleUnique a
        // later, larger series raises it. So [[1,2],[3,4,5]] with {-1,-1} ends as {2,3}. With
        // tailleUnique, the second sub-series, 3 against 2, throws.
        if (nbElements[niveau] < 0 || (!tailleUnique && valeurs.length > nbElements[niveau])) {
            nbElements[niveau] = valeurs.length;
        } else if (tailleUnique && nbElements[niveau] != valeurs.length) {
            throw new ProjectException(getNomType());
        }
        // Stays null until the first element sets whether this level holds series or plain values.
        // A later element of the other kind, as in [1,[2]], throws.
        Boolean sousSeries = null;
        for (WDObjet valeur : valeurs) {
            boolean serie = valeur.isSerie();
            if (sousSeries != null && sousSeries != serie) {
                throw new ProjectException(getNomType());
            }
            sousSeries = serie;
            if (serie) {
                ((WDSerie) valeur).getNbElementSerie(nbElements, niveau + 1, tailleUnique);
            }
        }
    }

    @Override
    public boolean isSerie() {
        return true;
    }

    @Override
    public String getNomType() {
        return "Serie";
    }
}
