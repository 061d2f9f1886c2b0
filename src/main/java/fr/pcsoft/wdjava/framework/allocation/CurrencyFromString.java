/*
 * Currency value read from a string through setValeur; WDMonetaire handles the parsing.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDMonetaire;

/**
 * Monétaire lu dans une chaîne.
 */
final class CurrencyFromString extends WDMonetaire implements InternalValue {

    CurrencyFromString(String valeur) {
        setValeur(valeur);
    }
}
