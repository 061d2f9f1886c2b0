/*
 * Date-time built with the default WDDateHeure constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDDateHeure;

/**
 * Date-heure temporaire.
 */
final class TempDateTime extends WDDateHeure implements InternalValue {

    TempDateTime() {
        super();
    }
}
