package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne ANSI d'une chaîne.
 */
final class AnsiStringFromString extends WDChaineA implements TypedValue {

    AnsiStringFromString(String valeur) {
        setValeur(valeur);
    }
}
