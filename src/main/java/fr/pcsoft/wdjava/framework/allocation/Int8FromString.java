/*
 * Eight-byte integer read from a string through setValeur; WDEntier8 handles the parsing.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier sur 8 octets lu dans une chaîne.
 */
final class Int8FromString extends WDEntier8 implements InternalValue {

    Int8FromString(String valeur) {
        setValeur(valeur);
    }
}
