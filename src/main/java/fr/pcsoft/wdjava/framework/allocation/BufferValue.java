package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer renvoyé par une fonction.
 */
final class BufferValue extends WDBuffer implements TypedValue {

    BufferValue(byte[] valeur) {
        super(valeur);
    }
}
