package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDBuffer;

/**
 * Buffer d'une chaîne (un octet par caractère).
 */
final class BufferFromString extends WDBuffer implements TypedValue {

    BufferFromString(String valeur) {
        setValeur(valeur);
    }
}
