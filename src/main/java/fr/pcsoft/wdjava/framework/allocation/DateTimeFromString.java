/*
 * Date-time value read from a string through setValeur; WDDateHeure handles the parsing.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDDateHeure;

/**
 * Date-heure lue dans une chaîne "AAAAMMJJHHMMSSmmm".
 */
final class DateTimeFromString extends WDDateHeure implements InternalValue {

    DateTimeFromString(String valeur) {
        setValeur(valeur);
    }
}
