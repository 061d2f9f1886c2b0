/*
 * Boolean value filled through setValeur from another variable, which is converted by WDBooleen.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Booléen converti d'une variable.
 */
final class BooleanFromVar extends WDBooleen implements InternalValue {

    BooleanFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
