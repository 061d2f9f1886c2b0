/*
 * Time built with the default WDHeure constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDHeure;

/**
 * Heure temporaire.
 */
final class TempTime extends WDHeure implements InternalValue {

    TempTime() {
        super();
    }
}
