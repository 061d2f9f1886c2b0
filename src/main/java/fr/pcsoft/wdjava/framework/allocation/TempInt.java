/*
 * Integer built with the default WDEntier constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier temporaire.
 */
final class TempInt extends WDEntier implements InternalValue {

    TempInt() {
        super();
    }
}
