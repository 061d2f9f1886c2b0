package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDBooleen;

/**
 * Booléen temporaire.
 */
final class TempBoolean extends WDBooleen implements TypedValue {

    TempBoolean() {
        super();
    }
}
