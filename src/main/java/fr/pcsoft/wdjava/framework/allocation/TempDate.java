/*
 * Date built with the default WDDate constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDDate;

/**
 * Date temporaire.
 */
final class TempDate extends WDDate implements InternalValue {

    TempDate() {
        super();
    }
}
