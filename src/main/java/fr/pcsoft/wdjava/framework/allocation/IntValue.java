/*
 * Integer that passes the given int straight to the WDEntier constructor, marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier renvoyé par une fonction.
 */
final class IntValue extends WDEntier implements InternalValue {

    IntValue(int valeur) {
        super(valeur);
    }
}
