package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier renvoyé par une fonction.
 */
final class IntValue extends WDEntier implements TypedValue {

    IntValue(int valeur) {
        super(valeur);
    }
}
