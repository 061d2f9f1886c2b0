package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne ANSI renvoyée par une fonction.
 */
final class AnsiStringValue extends WDChaineA implements TypedValue {

    AnsiStringValue(String valeur) {
        super(valeur);
    }
}
