package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDDate;

/**
 * Date temporaire.
 */
final class TempDate extends WDDate implements TypedValue {

    TempDate() {
        super();
    }
}
