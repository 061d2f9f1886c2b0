/*
 * Buffer value filled through setValeur from another variable, which is converted by WDBuffer.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Buffer converti d'une variable.
 */
final class BufferFromVar extends WDBuffer implements InternalValue {

    BufferFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
