package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier lu dans une chaîne.
 */
final class IntFromString extends WDEntier implements TypedValue {

    IntFromString(String valeur) {
        setValeur(valeur);
    }
}
