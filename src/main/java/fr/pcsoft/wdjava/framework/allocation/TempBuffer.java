package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer temporaire.
 */
final class TempBuffer extends WDBuffer implements TypedValue {

    TempBuffer() {
        super();
    }
}
