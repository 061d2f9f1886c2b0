/*
 * Eight-byte integer filled through setValeur from another variable, which is converted by
 * WDEntier8.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Entier sur 8 octets converti d'une variable.
 */
final class Int8FromVar extends WDEntier8 implements InternalValue {

    Int8FromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
