package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * Chaîne Unicode renvoyée par une fonction.
 */
final class UnicodeStringValue extends WDChaineU implements TypedValue {

    UnicodeStringValue(String valeur) {
        super(valeur);
    }
}
