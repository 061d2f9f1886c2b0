/*
 * Integer read from a string through setValeur; WDEntier handles the parsing.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier lu dans une chaîne.
 */
final class IntFromString extends WDEntier implements InternalValue {

    IntFromString(String valeur) {
        setValeur(valeur);
    }
}
