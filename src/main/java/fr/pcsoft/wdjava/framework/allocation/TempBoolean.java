/*
 * Boolean built with the default WDBooleen constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBooleen;

/**
 * Booléen temporaire.
 */
final class TempBoolean extends WDBooleen implements InternalValue {

    TempBoolean() {
        super();
    }
}
