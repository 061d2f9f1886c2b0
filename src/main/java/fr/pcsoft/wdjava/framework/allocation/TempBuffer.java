/*
 * Empty buffer built with the default WDBuffer constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer temporaire.
 */
final class TempBuffer extends WDBuffer implements InternalValue {

    TempBuffer() {
        super();
    }
}
