/*
 * Buffer value filled from a Java string through setValeur, which WDBuffer converts to bytes.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer d'une chaîne (un octet par caractère).
 */
final class BufferFromString extends WDBuffer implements InternalValue {

    BufferFromString(String valeur) {
        setValeur(valeur);
    }
}
