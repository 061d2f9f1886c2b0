/*
 * Unicode string filled from a Java string through setValeur, with no behaviour of its own.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineU;

/**
 * Chaîne Unicode d'une chaîne.
 */
final class UnicodeStringFromString extends WDChaineU implements InternalValue {

    UnicodeStringFromString(String valeur) {
        setValeur(valeur);
    }
}
