package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDHeure;

/**
 * Heure lue dans une chaîne "HHMMSSmmm".
 */
final class TimeFromString extends WDHeure implements TypedValue {

    TimeFromString(String valeur) {
        setValeur(valeur);
    }
}
