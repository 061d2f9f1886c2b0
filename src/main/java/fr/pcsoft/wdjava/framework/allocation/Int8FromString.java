package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDEntier8;

/**
 * Entier sur 8 octets lu dans une chaîne.
 */
final class Int8FromString extends WDEntier8 implements TypedValue {

    Int8FromString(String valeur) {
        setValeur(valeur);
    }
}
