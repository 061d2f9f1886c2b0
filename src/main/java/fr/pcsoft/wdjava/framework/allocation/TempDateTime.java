package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDDateHeure;

/**
 * Date-heure temporaire.
 */
final class TempDateTime extends WDDateHeure implements TypedValue {

    TempDateTime() {
        super();
    }
}
