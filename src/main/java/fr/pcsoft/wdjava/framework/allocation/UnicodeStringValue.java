/*
 * Unicode string that passes the given value straight to the WDChaineU constructor, marked
 * InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * Chaîne Unicode renvoyée par une fonction.
 */
final class UnicodeStringValue extends WDChaineU implements InternalValue {

    UnicodeStringValue(String valeur) {
        super(valeur);
    }
}
