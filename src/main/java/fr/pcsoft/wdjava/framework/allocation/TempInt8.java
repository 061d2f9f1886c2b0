package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier sur 8 octets temporaire.
 */
final class TempInt8 extends WDEntier8 implements TypedValue {

    TempInt8() {
        super();
    }
}
