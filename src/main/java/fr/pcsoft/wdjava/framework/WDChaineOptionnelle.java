/*
 * Marker subclass with ordinary text; only its type lets WDChaine.opPlus decide whether to append
 * it.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Chaîne optionnelle ([texte] en WLangage) : concaténée à une chaîne, elle n'est ajoutée que si
 * la chaîne n'est pas vide et ne se termine pas déjà par ce texte (voir {@link WDChaine#opPlus(WDObjet)}).
 */
public class WDChaineOptionnelle extends WDChaine {

    public WDChaineOptionnelle(String valeur) {
        super(valeur);
    }
}
