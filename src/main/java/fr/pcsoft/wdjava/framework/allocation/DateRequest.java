package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne ANSI d'une chaîne.
 */
final class DateRequest extends WDChaineA implements TypedValue {

    DateRequest(String valeur) {
        setValeur(valeur);
    }
}
