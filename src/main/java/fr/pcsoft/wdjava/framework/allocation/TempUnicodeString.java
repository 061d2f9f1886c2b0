/*
 * Empty Unicode string built with the default WDChaineU constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * Chaîne Unicode temporaire.
 */
final class TempUnicodeString extends WDChaineU implements InternalValue {

    TempUnicodeString() {
        super();
    }
}
