/*
 * ANSI string value filled from a Java string through setValeur, with no behaviour of its own.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne ANSI d'une chaîne.
 */
final class AnsiStringFromString extends WDChaineA implements InternalValue {

    AnsiStringFromString(String valeur) {
        setValeur(valeur);
    }
}
