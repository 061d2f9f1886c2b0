/*
 * Integer filled through setValeur from another variable, which is converted by WDEntier.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Entier converti d'une variable.
 */
final class IntFromVar extends WDEntier implements InternalValue {

    IntFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
