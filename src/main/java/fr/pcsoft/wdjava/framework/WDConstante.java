/*
 * WDEntier subclass with no behaviour of its own; only its type sets it apart.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Constante WLangage passée en paramètre (par exemple un type d'envoi).
 */
public class WDConstante extends WDEntier {

    public WDConstante(int valeur) {
        super(valeur);
    }
}
