package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDMonetaire;

/**
 * Monétaire lu dans une chaîne.
 */
final class HolidayData extends WDMonetaire implements TypedValue {

    HolidayData(String valeur) {
        setValeur(valeur);
    }
}
