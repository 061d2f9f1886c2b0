/*
 * ANSI string value passed straight to the WDChaineA constructor and marked as InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne ANSI renvoyée par une fonction.
 */
final class AnsiStringValue extends WDChaineA implements InternalValue {

    AnsiStringValue(String valeur) {
        super(valeur);
    }
}
