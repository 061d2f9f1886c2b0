/*
 * Eight-byte integer built with the default WDEntier8 constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier sur 8 octets temporaire.
 */
final class TempInt8 extends WDEntier8 implements InternalValue {

    TempInt8() {
        super();
    }
}
