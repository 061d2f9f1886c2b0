/*
 * Real built with the default WDReel constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Réel temporaire.
 */
final class TempReal extends WDReel implements InternalValue {

    TempReal() {
        super();
    }
}
