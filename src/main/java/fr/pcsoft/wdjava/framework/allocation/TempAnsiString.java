/*
 * Empty ANSI string built with the default WDChaineA constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne ANSI temporaire.
 */
final class TempAnsiString extends WDChaineA implements InternalValue {

    TempAnsiString() {
        super();
    }
}
