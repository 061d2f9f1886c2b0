/*
 * Date value read from a string through setValeur; WDDate handles the parsing.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDDate;

/**
 * Date lue dans une chaîne "AAAAMMJJ".
 */
final class DateFromString extends WDDate implements InternalValue {

    DateFromString(String valeur) {
        setValeur(valeur);
    }
}
