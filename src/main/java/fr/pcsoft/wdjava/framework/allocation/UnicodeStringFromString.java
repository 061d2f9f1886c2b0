package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * Chaîne Unicode d'une chaîne.
 */
final class UnicodeStringFromString extends WDChaineU implements TypedValue {

    UnicodeStringFromString(String valeur) {
        setValeur(valeur);
    }
}
