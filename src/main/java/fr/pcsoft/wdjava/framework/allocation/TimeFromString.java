/*
 * Time read from a string through setValeur; WDHeure handles the parsing.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDHeure;

/**
 * Heure lue dans une chaîne "HHMMSSmmm".
 */
final class TimeFromString extends WDHeure implements InternalValue {

    TimeFromString(String valeur) {
        setValeur(valeur);
    }
}
