package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDMonetaire;

/**
 * Monétaire lu dans une chaîne.
 */
final class CurrencyFromString extends WDMonetaire implements TypedValue {

    CurrencyFromString(String valeur) {
        setValeur(valeur);
    }
}
