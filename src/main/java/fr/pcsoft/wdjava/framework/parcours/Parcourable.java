package fr.pcsoft.wdjava.framework.parcours;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Objet parcourable par l'instruction POUR TOUT.
 */
public interface Parcourable {

    /**
     * Crée le parcours de l'objet.
     *
     * @param variable variable de parcours
     * @param indice variable recevant l'indice (ou la clé) de l'élément courant, null si absente
     * @param compteur variable recevant le nombre d'éléments parcourus, null si absente
     * @param condition condition de parcours, null si absente
     * @param sensInverse vrai pour parcourir du dernier au premier élément
     * @param parReference vrai si la variable de parcours désigne l'élément lui-même et non une copie
     */
    IWDParcours creerParcours(WDObjet variable, WDObjet indice, WDObjet compteur, WDObjet condition,
            boolean sensInverse, boolean parReference);

    /** Crée une variable du type des éléments parcourus. */
    WDObjet creerVariableParcours();
}
