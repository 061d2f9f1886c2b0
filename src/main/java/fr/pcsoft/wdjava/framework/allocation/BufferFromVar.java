package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Buffer converti d'une variable.
 */
final class BufferFromVar extends WDBuffer implements TypedValue {

    BufferFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
