/*
 * Boolean value read from a string through setValeur; the conversion is left to WDBooleen.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBooleen;

/**
 * Booléen lu dans une chaîne.
 */
final class BooleanFromString extends WDBooleen implements InternalValue {

    BooleanFromString(String valeur) {
        setValeur(valeur);
    }
}
