/*
 * Buffer value that passes the given byte array straight to the WDBuffer constructor.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer renvoyé par une fonction.
 */
final class BufferValue extends WDBuffer implements InternalValue {

    BufferValue(byte[] valeur) {
        super(valeur);
    }
}
