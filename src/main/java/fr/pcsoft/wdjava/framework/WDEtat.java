/*
 * Carries a state parameter as text; toString returns that text through getString.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Paramètre d'état passé par son texte (par exemple le nom de la procédure à appeler).
 */
public class WDEtat extends WDChaine {

    public WDEtat(String valeur) {
        super(valeur);
    }

    @Override
    public String toString() {
        return getString();
    }
}
