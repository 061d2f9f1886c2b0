package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDHeure;

/**
 * Heure temporaire.
 */
final class TempTime extends WDHeure implements TypedValue {

    TempTime() {
        super();
    }
}
