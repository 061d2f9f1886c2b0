package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDDate;

/**
 * Date lue dans une chaîne "AAAAMMJJ".
 */
final class DateFromString extends WDDate implements TypedValue {

    DateFromString(String valeur) {
        setValeur(valeur);
    }
}
