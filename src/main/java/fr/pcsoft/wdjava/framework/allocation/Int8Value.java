/*
 * Eight-byte integer that passes the given long straight to the WDEntier8 constructor, marked
 * InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier sur 8 octets renvoyé par une fonction.
 */
final class Int8Value extends WDEntier8 implements InternalValue {

    Int8Value(long valeur) {
        super(valeur);
    }
}
